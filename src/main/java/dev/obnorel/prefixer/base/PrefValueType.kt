package dev.obnorel.prefixer.base

/**
 * A value of a SharedPreferences entry, one subtype per kind that can be parsed back from text.
 */
sealed class PrefValueType {

    /**
     * Each subtype boxes its value here; the list shows it through toString, and the data classes
     * compare by it.
     */
    abstract val value: Any

    data class BooleanType(override val value: Boolean) : PrefValueType()

    data class IntType(override val value: Int) : PrefValueType()

    data class LongType(override val value: Long) : PrefValueType()

    data class FloatType(override val value: Float) : PrefValueType()

    data class StringType(override val value: String) : PrefValueType()
}
