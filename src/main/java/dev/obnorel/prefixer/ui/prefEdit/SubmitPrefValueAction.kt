/*
 * Turns the edit form's current input into a typed preference value and submits it. The switch
 * state and the text field's text are both handed to PrefixerUtils.parsePrefValue, with the old
 * value guiding the result type.
 */
package dev.obnorel.prefixer.ui.prefEdit

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState

import dev.obnorel.prefixer.base.PrefValueType
import dev.obnorel.prefixer.base.PrefixerUtils
import dev.obnorel.prefixer.base.state.PrefixerTextFieldState

internal class SubmitPrefValueAction(
    val prefValue: PrefValueType,
    val booleanValueState: MutableState<Boolean>,
    val valueFieldState: PrefixerTextFieldState,
    val onSubmit: (newValue: PrefValueType) -> Unit,
    val context: Context
) : () -> Unit {
    override fun invoke() {
        try {
            val newValue = PrefixerUtils.parsePrefValue(
                prefValue,
                booleanValueState.value,
                valueFieldState.text
            )
            onSubmit.invoke(newValue)

        } catch (ex: Exception) {
            // Any exception from parsing or from onSubmit is caught, not rethrown: a long toast
            // names the expected value class and the error, and it is logged.
            Toast.makeText(
                context, "Expected ${prefValue::class.java.simpleName}. $ex",
                Toast.LENGTH_LONG,
            ).show()
            Log.e("Prefixer", ex.message.toString(), ex)
        }
    }

}
