/*
 * Fills a lazy list with one preference file's entries: first a sticky header built from the file
 * name and the dirty count, then one row per pair in list order. Each row shows the pair's key and
 * value with a divider beneath it. A long press passes the pair, setSelectedPref and
 * showBottomSheet to PrefItemSelectAction, while a plain tap does nothing.
 */
package dev.obnorel.prefixer.ui.allPreferences

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dev.obnorel.prefixer.ui.models.PreferencesPair

@OptIn(ExperimentalFoundationApi::class)
internal class PreferencesListContent(
    val prefsList: List<PreferencesPair>,
    val prefsName: String,
    val dirty: Int,
    val setSelectedPref: (PreferencesPair?) -> Unit,
    val showBottomSheet: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    /**
     * Runs inside the lazy list's content block, so header and rows are emitted in that order on
     * each composition.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.stickyHeader {
            StickyPrefsNameHeader(prefsName, dirty)(this)
        }

        // The pair's key is the lazy item key, so duplicate keys in prefsList would make the list
        // throw.
        prefsList.forEach { item ->
            lazyColumn.item(key = item.key) {
                PreferencesPairItemView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onLongClick = PrefItemSelectAction(
                                setSelectedPref = setSelectedPref,
                                prefItem = item,
                                showBottomSheet = showBottomSheet
                            ),
                            onClick = NoOpAction,
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    key = item.key,
                    value = item.value
                )

                // Every row gets a divider, the last one included.
                Divider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )

            }

        }
    }

}
