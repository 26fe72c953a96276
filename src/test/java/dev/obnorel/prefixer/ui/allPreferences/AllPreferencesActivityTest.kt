/*
 * Launches AllPreferencesActivity on a "settings" file holding a string, an int, a boolean and a
 * string set, and drives it through Compose test finders. The tests check the list and its header,
 * and that only a long press opens the sheet. They also check that saved values keep their kinds
 * and raise the counter, that text which does not parse is refused with a toast, and that Cancel
 * writes nothing.
 */
package dev.obnorel.prefixer.ui.allPreferences

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AllPreferencesActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The same name as the extra passed below, so the test reads the file the screen writes.
     */
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Before
    fun open() {
        // commit writes synchronously, so the values are stored before the activity reads them.
        // The string set is there to show that it is left out of the list.
        prefs.edit().putString("name", "Ada").putInt("count", 3).putBoolean("dark", false)
            .putStringSet("tags", setOf("a")).commit()
        ActivityScenario.launch<AllPreferencesActivity>(
            Intent(context, AllPreferencesActivity::class.java)
                .putExtra(AllPreferencesActivity.EXTRA_PREFS_NAME, "settings")
        )
    }

    /**
     * A plain click is a tap, which the list ignores; only a long press selects an entry.
     */
    private fun longPress(key: String) = compose.onNodeWithText(key).performTouchInput { longClick() }

    @Test
    fun listsEveryEntryUnderTheFileName() {
        compose.onNodeWithText("settings").assertIsDisplayed()
        compose.onNodeWithText("Saved changes: 0").assertIsDisplayed()
        listOf("name", "Ada", "count", "3", "dark", "false").forEach {
            compose.onNodeWithText(it).assertIsDisplayed()
        }
        // A string set has no PrefValueType subtype, so readPrefs drops it.
        compose.onNodeWithText("tags").assertDoesNotExist()
    }

    @Test
    fun longPressOpensTheSheetForThatEntryAndATapNothing() {
        compose.onNodeWithText("count").performClick()
        compose.onNodeWithText("Save").assertDoesNotExist()
        longPress("count")
        compose.onNodeWithText("Save").assertIsDisplayed()
        // Two nodes: the row in the list and the sheet's title.
        compose.onAllNodesWithText("count").assertCountEquals(2)
        // An Int shows the text field, seeded with "3".
        compose.onNode(hasSetTextAction()).assertTextEquals("3")
    }

    @Test
    fun savesEditedValuesWithTheirKinds() {
        longPress("count")
        compose.onNode(hasSetTextAction()).performTextReplacement("42")
        compose.onNodeWithText("Save").performClick()
        longPress("dark")
        // The switch is the only toggleable node for a Boolean entry; clicking it turns false into
        // true.
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Save").performClick()

        // Read back as the Int 42, not the string "42", because writePref used putInt.
        assertEquals(42, prefs.all["count"])
        assertEquals(true, prefs.all["dark"])
        compose.onNodeWithText("42").assertIsDisplayed()
        compose.onNodeWithText("true").assertIsDisplayed()
        compose.onNodeWithText("Saved changes: 2").assertIsDisplayed()
        // A successful save closes the sheet.
        compose.onNodeWithText("Save").assertDoesNotExist()
    }

    @Test
    fun refusesAValueThatDoesNotParse() {
        longPress("count")
        // Empty text fails toInt, so nothing is written and the sheet stays open.
        compose.onNode(hasSetTextAction()).performTextReplacement("")
        compose.onNodeWithText("Save").performClick()

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Expected IntType."))
        assertEquals(3, prefs.all["count"])
        compose.onNodeWithText("Save").assertIsDisplayed()
    }

    @Test
    fun cancelClosesTheSheetAndWritesNothing() {
        longPress("count")
        compose.onNode(hasSetTextAction()).performTextReplacement("7")
        compose.onNodeWithText("Cancel").performClick()

        compose.onNodeWithText("Save").assertDoesNotExist()
        assertEquals(3, prefs.all["count"])
        // Cancel makes no save, so the counter is still 0.
        compose.onNodeWithText("Saved changes: 0").assertIsDisplayed()
    }
}
