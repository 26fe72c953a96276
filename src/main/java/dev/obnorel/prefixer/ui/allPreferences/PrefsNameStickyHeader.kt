package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The name of the preferences file, and how many of its values were saved since the screen opened.
 */
@Composable
internal fun PrefsNameStickyHeader(modifier: Modifier, prefsName: String, dirty: Int) {
    Column(modifier = modifier) {
        Text(text = prefsName, style = MaterialTheme.typography.titleLarge)
        // The count comes from the caller; after two saves this reads "Saved changes: 2".
        Text(text = "Saved changes: $dirty", style = MaterialTheme.typography.labelMedium)
    }
}
