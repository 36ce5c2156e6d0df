package com.lorlatec.tlvfilter

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LabeledFilterTest {
    @Test
    fun aTlvPassesWhenItsLengthIsInRangeAndItHasAValue() {
        val filter = LabeledFilter(LengthFilter(0..4), "ApplicationCryptogram")

        assertTrue(filter.matches(Tlv("9F27", "80")))
        assertFalse(filter.matches(Tlv("9F27", "8000000000")))
        assertFalse(filter.matches(Tlv("9F27")))
    }

    @Test
    fun withoutALengthFilterOnlyPresenceDecides() {
        val filter = LabeledFilter(null, "Track2")

        assertTrue(filter.matches(Tlv("57", "5413330089600013D2512")))
        assertFalse(filter.matches(Tlv("57", ByteArray(0))))
    }
}
