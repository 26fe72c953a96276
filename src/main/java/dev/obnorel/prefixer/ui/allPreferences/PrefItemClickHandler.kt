/*
 * Applies a new value chosen for the selected preference and then closes the bottom sheet. The
 * update keeps the selected key and pairs it with the new value. A coroutine sends the update and
 * then hides the sheet. When that coroutine ends, the selection is cleared and the sheet's shown
 * flag is set to false.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import dev.obnorel.prefixer.base.PrefValueType
import dev.obnorel.prefixer.ui.models.PreferencesPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class PrefItemClickHandler(
    private val coroutineScope: CoroutineScope,
    private val onUpdatePref: (prefPair: PreferencesPair) -> Unit,
    private val selectedPref: PreferencesPair,
    private val sheetState: SheetState,
    private val setSelectedPref: (PreferencesPair?) -> Unit,
    private val showBottomSheet: MutableState<Boolean>
) : (PrefValueType) -> Unit {

    override fun invoke(newValue: PrefValueType) {
        coroutineScope.launch {
            // The update is sent before hiding starts, so it still happens if the hide is
            // interrupted.
            onUpdatePref(PreferencesPair(selectedPref.key, newValue))
            sheetState.hide()
        }.invokeOnCompletion {
            // Clear the selection and close the sheet once hiding has finished
            setSelectedPref(null)
            showBottomSheet.value = false
        }
    }
}
