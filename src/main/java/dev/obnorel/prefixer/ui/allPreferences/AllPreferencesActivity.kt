package dev.obnorel.prefixer.ui.allPreferences

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme

/**
 * Lists every entry of the SharedPreferences file named by [EXTRA_PREFS_NAME]; a long press on
 * an entry opens a sheet to edit its value and save it back.
 */
class AllPreferencesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must be started with this extra; the !! throws without it.
        val prefsName = intent.getStringExtra(EXTRA_PREFS_NAME)!!
        // The app's own file of that name; the screen reads and writes through this instance.
        val prefs = getSharedPreferences(prefsName, MODE_PRIVATE)
        setContent {
            MaterialTheme {
                AllPreferencesScreen(prefsName, prefs)
            }
        }
    }

    companion object {
        const val EXTRA_PREFS_NAME = "dev.obnorel.prefixer.PREFS_NAME"
    }
}
