/*
 * Shows one list entry as its key above its value's text.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.obnorel.prefixer.base.PrefValueType

/**
 * One entry of the list: its key above its value.
 */
@Composable
internal fun PreferencesPairItemView(modifier: Modifier, key: String, value: PrefValueType) {
    Column(modifier = modifier) {
        Text(text = key, style = MaterialTheme.typography.titleMedium)
        // toString of the held value gives the texts the tests look for, such as "3", "false" or
        // "Ada".
        Text(text = value.value.toString(), style = MaterialTheme.typography.bodyMedium)
    }
}
