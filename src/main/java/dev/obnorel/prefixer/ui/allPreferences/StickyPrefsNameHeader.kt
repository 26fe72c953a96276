/*
 * Draws the header for one preferences group in a lazy list. It builds a full-width,
 * content-height modifier with the theme background and padding, then passes it to
 * PrefsNameStickyHeader together with the group name and the dirty value. The LazyItemScope
 * argument is not used.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class StickyPrefsNameHeader(
    private val prefsName: String,
    private val dirty: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(stickyHeaderScope: LazyItemScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 10.dp)
        PrefsNameStickyHeader(modifier, prefsName, dirty)
    }
}
