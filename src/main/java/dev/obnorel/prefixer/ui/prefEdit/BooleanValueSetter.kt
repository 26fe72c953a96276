/*
 * Writes each new boolean straight into the shared state, so composables reading it recompose.
 */
package dev.obnorel.prefixer.ui.prefEdit

import androidx.compose.runtime.MutableState

internal class BooleanValueSetter(
    val booleanValueState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        booleanValueState.value = newValue
    }

}
