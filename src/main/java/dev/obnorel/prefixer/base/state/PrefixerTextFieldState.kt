package dev.obnorel.prefixer.base.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State of a PrefixerTextField: its text, its focus and the error that [rule] finds in the text,
 * a message or null when the text is accepted. Errors are shown once focus has left the field:
 * Compose also reports the field as unfocused when it is first shown, before it ever had focus.
 */
class PrefixerTextFieldState(
    initialText: String = "",
    private val rule: (String) -> String? = { null }
) {

    private val textState = mutableStateOf(initialText)

    val text: String
        get() = textState.value

    // Not Compose state: nothing is drawn from it, it only gates enableShowErrors.
    private var hadFocus = false

    private var errorsEnabled by mutableStateOf(false)

    // Recomputed from the current text on every read, so the rule runs each time.
    val error: String?
        get() = rule(text)

    fun setText(newText: String) {
        textState.value = newText
    }

    fun onFocusChange(focused: Boolean) {
        // Once true it stays true; a later unfocus does not clear it.
        hadFocus = hadFocus || focused
    }

    fun enableShowErrors() {
        // Stays false until the field has had focus, so a call before any focus shows no errors.
        errorsEnabled = hadFocus
    }

    fun showErrors(): Boolean = errorsEnabled && error != null
}
