package dev.obnorel.prefixer.base.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.obnorel.prefixer.base.state.PrefixerTextFieldState

/**
 * A PrefixerTextField is a text input field that supports various customization options,
 * including a placeholder, an info text, character limits, and validation rules.
 * The info text is displayed beneath the text field.
 *
 * @param modifier Modifier to apply to the root composable.
 * @param textFieldState State object used to track the text field's state.
 * @param placeholder Composable function for the placeholder text.
 * @param infoText Optional info text to display below the text field.
 * @param maxCharacters Maximum number of characters allowed in the text field.
 * @param validator Validation function that checks if the input text meets specific criteria.
 * @param trailingErrorIconRes Resource ID for the icon displayed at the trailing edge of the text field when there is an error.
 * @param keyboardType Type of keyboard to display
 * @param imeAction IME action shown on the keyboard
 * @param onImeAction Action to be performed when Done is pressed
 * @param textStyle Text Style for OutlinedTextField
 * @param maxLines Max no. of lines of OutlinedTextField to set dynamic height
 * @param minLines Min no. of lines of OutlinedTextField
 */
@Composable
fun PrefixerTextField(
    modifier: Modifier,
    textFieldState: PrefixerTextFieldState = remember { PrefixerTextFieldState() },
    placeholder: @Composable () -> Unit,
    infoText: String? = null,
    maxCharacters: Int? = null,
    validator: (String) -> Boolean = { true },
    @DrawableRes trailingErrorIconRes: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: () -> Unit = {},
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = 1,
    minLines: Int = 1
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Keyed on textFieldState so the same lambda is reused across recompositions and a new one
        // is built only when a different state object is passed in.
        val onFocusChange = remember(textFieldState) {
            { focusState: FocusState ->
                textFieldState.onFocusChange(focusState.isFocused)
                // Errors are enabled only when focus leaves, so the user is not flagged while
                // still typing. Once enabled, nothing here turns them off again on refocus.
                if (!focusState.isFocused) {
                    textFieldState.enableShowErrors()
                }
            }
        }

        val textModifier = Modifier
            .fillMaxWidth()
            .onFocusChanged(onFocusChange)

        // Border error styling follows showErrors(), while the trailing icon below checks error
        // directly, so the icon can appear before the border turns to error.
        val isError = textFieldState.showErrors()

        val keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        )

        // Only onDone is wired; with the default ImeAction.Next, pressing the keyboard action does
        // not call onImeAction.
        val keyboardActions = KeyboardActions(
            onDone = remember(onImeAction) {
                {
                    onImeAction()
                }
            }
        )

        // Edits failing either check are dropped, so the field keeps showing the previous text and
        // the keystroke has no effect. With maxCharacters = 5, typing a sixth character into
        // "abcde" leaves "abcde"; a paste of 8 characters is rejected whole rather than trimmed to
        // 5.
        val onTextChange = remember(validator, maxCharacters, textFieldState) {
            { newText: String ->
                val isValid = validator(newText)
                // A null maxCharacters means no length limit; the length is counted in UTF-16
                // chars, so some emoji count as two.
                val lengthValid = maxCharacters == null || newText.length <= maxCharacters
                if (isValid && lengthValid) {
                    // Update the text in the state
                    textFieldState.setText(newText)
                }
            }
        }

        OutlinedTextField(
            value = textFieldState.text,
            onValueChange = onTextChange,
            modifier = textModifier,
            textStyle = textStyle,
            placeholder = placeholder,
            trailingIcon = {
                if (textFieldState.error != null && trailingErrorIconRes != null) {
                    // Shown only when an icon resource is supplied and the state holds an error.
                    Icon(
                        painter = painterResource(id = trailingErrorIconRes),
                        contentDescription = "Error Icon",
                        tint = Color.Red
                    )
                }
            },
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = maxLines,
            minLines = minLines,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Color.Blue,
            )
        )

        // A blank infoText is treated like null, and the Spacer takes its place.
        if (!infoText.isNullOrBlank()) {
            // The info text has its own style and never follows the field's textStyle.
            val infoTextStyle = MaterialTheme.typography.displaySmall.copy(fontSize = 13.sp)
            // The info text is always drawn in red, whatever its content.
            Text(
                text = infoText,
                modifier = Modifier.padding(start = 16.dp, top = 2.dp),
                color = Color.Red,
                style = infoTextStyle,
            )
        } else {
            // Empty Spacer so that UI remains consistent if there is no info text
            Spacer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 2.dp)
                    .height(13.dp)
            )
        }
    }
}
