package dev.obnorel.prefixer.base

/**
 * Parsing uses Kotlin's toInt, toLong and toFloat, so "5000000000" fails as an Int but parses as a
 * Long.
 */
object PrefixerUtils {

    /**
     * Returns a value of the same kind as [prefValue]: [booleanValue] for a Boolean, [text]
     * otherwise. A text that does not parse as that kind throws a NumberFormatException.
     */
    fun parsePrefValue(prefValue: PrefValueType, booleanValue: Boolean, text: String): PrefValueType =
        when (prefValue) {
            is PrefValueType.BooleanType -> PrefValueType.BooleanType(booleanValue)
            is PrefValueType.IntType -> PrefValueType.IntType(text.toInt())
            is PrefValueType.LongType -> PrefValueType.LongType(text.toLong())
            is PrefValueType.FloatType -> PrefValueType.FloatType(text.toFloat())
            is PrefValueType.StringType -> PrefValueType.StringType(text)
        }
}
