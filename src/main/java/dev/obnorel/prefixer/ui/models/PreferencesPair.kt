/*
 * One preference entry: a string key with its typed value.
 */
package dev.obnorel.prefixer.ui.models

import androidx.annotation.Keep

import dev.obnorel.prefixer.base.PrefValueType

@Keep
data class PreferencesPair(
    val key: String,
    val value: PrefValueType
)
