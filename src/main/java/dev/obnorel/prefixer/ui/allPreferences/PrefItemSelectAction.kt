/*
 * Selects a preference item and opens the bottom sheet by setting its shown flag to true.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.runtime.MutableState
import dev.obnorel.prefixer.ui.models.PreferencesPair

internal class PrefItemSelectAction(
    private val setSelectedPref: (PreferencesPair?) -> Unit,
    private val prefItem: PreferencesPair,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        setSelectedPref(prefItem)
        showBottomSheet.value = true
    }
}
