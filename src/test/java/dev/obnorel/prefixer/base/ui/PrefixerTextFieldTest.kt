/*
 * Runs PrefixerTextField under Robolectric in a plain ComponentActivity. The field's state has a
 * rule that rejects text shorter than 2 characters, and the field has a 3-character limit and a
 * validator that accepts only digits. A second field with no state is there only to take focus
 * away from the first.
 */
package dev.obnorel.prefixer.base.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import dev.obnorel.prefixer.base.state.PrefixerTextFieldState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefixerTextFieldTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The rule gives "Too short" for "1" and null for "12".
     */
    private val state = PrefixerTextFieldState("12") { if (it.length < 2) "Too short" else null }

    /**
     * The first node with a set-text action is the field under test; index 1 is the second field.
     */
    private val field get() = compose.onAllNodes(hasSetTextAction())[0]

    @Before
    fun show() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            Column {
                PrefixerTextField(
                    modifier = Modifier,
                    textFieldState = state,
                    placeholder = {},
                    maxCharacters = 3,
                    validator = { text -> text.all(Char::isDigit) }
                )
                PrefixerTextField(modifier = Modifier, placeholder = {})
            }
        }
    }

    @Test
    fun dropsEditsOverTheLimitOrRefusedByTheValidator() {
        // "1234" is over the 3-character limit and "1a" fails the validator, so both are dropped
        // and "12" stays.
        field.performTextReplacement("1234")
        field.performTextReplacement("1a")
        assertEquals("12", state.text)
        field.performTextReplacement("123")
        assertEquals("123", state.text)
    }

    @Test
    fun showsAnErrorOnlyOnceFocusLeaves() {
        // The clock is stepped by hand, so each recomposition happens at a known point.
        compose.mainClock.autoAdvance = false
        field.performClick()
        field.performTextReplacement("1")
        compose.mainClock.advanceTimeByFrame()
        // The field has focus now, so the too-short "1" shows no error yet.
        field.assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
        // Clicking the second field moves focus away from the first, after which the first field
        // reports its error.
        compose.onAllNodes(hasSetTextAction())[1].performClick()
        compose.mainClock.advanceTimeByFrame()
        field.assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
    }
}
