/*
 * Checks that parsePrefValue keeps the kind of the current value and reads only the argument that
 * kind needs.
 */
package dev.obnorel.prefixer.base

import dev.obnorel.prefixer.base.PrefValueType.BooleanType
import dev.obnorel.prefixer.base.PrefValueType.FloatType
import dev.obnorel.prefixer.base.PrefValueType.IntType
import dev.obnorel.prefixer.base.PrefValueType.LongType
import dev.obnorel.prefixer.base.PrefValueType.StringType
import dev.obnorel.prefixer.base.PrefixerUtils.parsePrefValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PrefixerUtilsTest {

    @Test
    fun parsesTheTextAsTheKindOfTheCurrentValue() {
        // For a Boolean only the flag counts; the text "false" is ignored.
        assertEquals(BooleanType(true), parsePrefValue(BooleanType(false), true, "false"))
        assertEquals(IntType(-7), parsePrefValue(IntType(1), false, "-7"))
        assertEquals(LongType(5_000_000_000), parsePrefValue(LongType(1), false, "5000000000"))
        assertEquals(FloatType(2.5f), parsePrefValue(FloatType(1f), false, "2.5"))
        // Digits stay a string when the current value is a string.
        assertEquals(StringType("12"), parsePrefValue(StringType("a"), false, "12"))
        // 5000000000 is above Int.MAX_VALUE (2147483647), so toInt throws, though the same text
        // parsed as a Long above.
        assertThrows(NumberFormatException::class.java) {
            parsePrefValue(IntType(1), false, "5000000000")
        }
    }
}
