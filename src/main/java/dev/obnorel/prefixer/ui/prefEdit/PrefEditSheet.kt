/*
 * Builds the bottom sheet that edits one entry. It keeps a Boolean for the switch and a text field
 * state, and both are rebuilt whenever a different pair is passed. Only the control that matches
 * the kind of the current value is shown. Save hands the value, both states and onSubmit to
 * SubmitPrefValueAction. Cancel and dismissing the sheet both end in onCancel.
 */
package dev.obnorel.prefixer.ui.prefEdit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import dev.obnorel.prefixer.base.PrefValueType
import dev.obnorel.prefixer.base.state.PrefixerTextFieldState
import dev.obnorel.prefixer.base.ui.PrefixerTextField
import dev.obnorel.prefixer.ui.models.PreferencesPair

/**
 * Edits the value of [prefPair]: a switch for a Boolean, a text field for the other kinds.
 * Save hands the parsed value to [onSubmit]; Cancel and dismissing the sheet call [onCancel].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrefEditSheet(
    prefPair: PreferencesPair,
    sheetState: SheetState,
    onSubmit: (PrefValueType) -> Unit,
    onCancel: () -> Unit
) {
    val prefValue = prefPair.value
    // This is true only for a BooleanType holding true; for any other kind it is false and goes
    // unread.
    val booleanValueState = remember(prefPair) { mutableStateOf(prefValue.value == true) }
    // Seeded with the value as text, e.g. IntType(3) gives "3"; no rule is given, so the field
    // never has an error.
    val valueFieldState = remember(prefPair) { PrefixerTextFieldState(prefValue.value.toString()) }

    // A swipe down or a tap outside the sheet asks to dismiss it and runs the same onCancel as the
    // Cancel button.
    ModalBottomSheet(onDismissRequest = onCancel, sheetState = sheetState) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = prefPair.key, style = MaterialTheme.typography.titleMedium)
            if (prefValue is PrefValueType.BooleanType) {
                Switch(
                    checked = booleanValueState.value,
                    onCheckedChange = BooleanValueSetter(booleanValueState)
                )
            } else {
                PrefixerTextField(
                    modifier = Modifier,
                    textFieldState = valueFieldState,
                    placeholder = { Text(text = "Value") }
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = CancelEditAction(onCancel)) {
                    Text(text = "Cancel")
                }
                // The action also gets the composition's context. The tests show that text which
                // does not parse leaves a toast starting "Expected IntType." and keeps the sheet
                // open.
                Button(
                    onClick = SubmitPrefValueAction(
                        prefValue = prefValue,
                        booleanValueState = booleanValueState,
                        valueFieldState = valueFieldState,
                        onSubmit = onSubmit,
                        context = LocalContext.current
                    )
                ) {
                    Text(text = "Save")
                }
            }
        }
    }
}
