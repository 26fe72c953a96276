/*
 * Reads every entry of a SharedPreferences file into a list of typed pairs, shows them in a lazy
 * column, and opens an edit sheet for the entry that is selected. The selection and the sheet's
 * visibility are state held here; their setters are passed to the list content and to both sheet
 * handlers. The sheet is composed only while both are set. A submit writes the pair back, rereads
 * the whole file so the list shows what is stored, and bumps a counter of saves.
 */
package dev.obnorel.prefixer.ui.allPreferences

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import dev.obnorel.prefixer.base.PrefValueType
import dev.obnorel.prefixer.ui.models.PreferencesPair
import dev.obnorel.prefixer.ui.prefEdit.PrefEditSheet

/**
 * The entries of [prefs] under a header with [prefsName]; the selected entry is edited in a
 * bottom sheet and saved back to [prefs].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllPreferencesScreen(prefsName: String, prefs: SharedPreferences) {
    // Read once when first composed, and replaced only after a save made from this screen.
    var prefsList by remember { mutableStateOf(readPrefs(prefs)) }
    // Number of saves made here, starting at 0; the tests expect the header to read "Saved
    // changes: 2" after two saves.
    var dirty by remember { mutableIntStateOf(0) }
    var selectedPref by remember { mutableStateOf<PreferencesPair?>(null) }
    // One lambda is shared by the list content and both sheet handlers, so they all change the
    // same selection.
    val setSelectedPref: (PreferencesPair?) -> Unit = { selectedPref = it }
    // Kept as a MutableState object rather than a delegated var, so the list and the handlers can
    // read and write it themselves.
    val showBottomSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(content = PreferencesListContent(prefsList, prefsName, dirty, setSelectedPref, showBottomSheet))

    // Copied to a local val so the null check below smart-casts; a delegated var cannot be
    // smart-cast.
    val prefPair = selectedPref
    // Both are needed: the sheet has nothing to edit without a selected pair.
    if (showBottomSheet.value && prefPair != null) {
        PrefEditSheet(
            prefPair = prefPair,
            sheetState = sheetState,
            onSubmit = PrefItemClickHandler(
                coroutineScope = coroutineScope,
                onUpdatePref = { pair ->
                    writePref(prefs, pair)
                    prefsList = readPrefs(prefs)
                    dirty++
                },
                selectedPref = prefPair,
                sheetState = sheetState,
                setSelectedPref = setSelectedPref,
                showBottomSheet = showBottomSheet
            ),
            onCancel = SheetDismissAction(coroutineScope, sheetState, setSelectedPref, showBottomSheet)
        )
    }
}

/**
 * Entries of a kind that [PrefValueType] has no subtype for (string sets) are left out.
 */
private fun readPrefs(prefs: SharedPreferences): List<PreferencesPair> =
    prefs.all.mapNotNull { (key, value) ->
        when (value) {
            is Boolean -> PrefValueType.BooleanType(value)
            is Int -> PrefValueType.IntType(value)
            is Long -> PrefValueType.LongType(value)
            is Float -> PrefValueType.FloatType(value)
            is String -> PrefValueType.StringType(value)
            else -> null
        }?.let { PreferencesPair(key, it) }
    }

private fun writePref(prefs: SharedPreferences, pair: PreferencesPair) {
    val editor = prefs.edit()
    // Each subtype goes to the putter of its own kind, so an Int stays an Int in the file and is
    // read back as IntType.
    when (val value = pair.value) {
        is PrefValueType.BooleanType -> editor.putBoolean(pair.key, value.value)
        is PrefValueType.IntType -> editor.putInt(pair.key, value.value)
        is PrefValueType.LongType -> editor.putLong(pair.key, value.value)
        is PrefValueType.FloatType -> editor.putFloat(pair.key, value.value)
        is PrefValueType.StringType -> editor.putString(pair.key, value.value)
    }
    // apply updates the in-memory map at once and writes to disk later, so the readPrefs call that
    // follows already sees the new value.
    editor.apply()
}
