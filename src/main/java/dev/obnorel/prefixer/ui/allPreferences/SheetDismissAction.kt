/*
 * Dismisses the bottom sheet without changing any value. It hides the sheet in a coroutine, and
 * once that job finishes it clears the selected preference and sets the shown flag to false.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import dev.obnorel.prefixer.ui.models.PreferencesPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetDismissAction(
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val setSelectedPref: (PreferencesPair?) -> Unit,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch { sheetState.hide() }
            .invokeOnCompletion {
                setSelectedPref(null)
                showBottomSheet.value = false
            }
    }
}
