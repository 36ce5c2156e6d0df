package com.elvevo.parser

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseParserTest {
    private class CountingParser(child: ResponseParser<Int>?) : BaseParser<Int?, Int>(child) {
        override fun parse(bytes: ByteArray): Int? = parseChild(bytes)
    }

    @Test
    fun findTlvGivesTheFirstWithTheTagOrAnEmptyOne() {
        val tlvs = listOf(Tlv("84", "A0000000041010"), Tlv("A5", "5001"), Tlv("84", "A0"))

        assertEquals(tlvs[0], BaseParser.findTlv(tlvs, "84"))
        assertEquals(Tlv("50"), BaseParser.findTlv(tlvs, "50"))
    }

    @Test
    fun theChildParsesOnlyWhenThereIsOne() {
        assertEquals(3, CountingParser(object : ResponseParser<Int> {
            override fun parse(bytes: ByteArray) = bytes.size
        }).parse(ByteArray(3)))
        assertNull(CountingParser(null).parse(ByteArray(3)))
    }
}
