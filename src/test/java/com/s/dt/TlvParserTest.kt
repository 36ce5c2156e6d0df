package com.s.dt

import com.s.util.hexToBytes
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TlvParserTest {
    private val fci = hexToBytes("6F0F8403A00001A5085001419F02020150")

    @Test
    fun nestedTemplatesAreOpenedAndEachObjectRoundTrips() {
        val tlvs = parseTlvs(fci)

        assertEquals(listOf("6F", "84", "A5", "50", "9F02"), tlvs.map { it.tag })
        assertArrayEquals(hexToBytes("A00001"), tlvs[1].content)
        assertArrayEquals(hexToBytes("9F02020150"), tlvs[4].toByteArray())
        assertEquals(Tlv("9F02", hexToBytes("0150"), fci.size, 2), tlvs[4])
    }

    @Test
    fun longLengthFieldIsRead() {
        val value = ByteArray(0x90) { it.toByte() }
        val tlv = parseTlvs(Tlv("90", value).toByteArray()).single()

        assertEquals(0x90, tlv.length)
        assertArrayEquals(value, tlv.content)
    }

    @Test
    fun valueIsFoundByTagAndAbsentTagGivesNull() {
        assertArrayEquals(hexToBytes("A00001"), TlvParser.extractValue(fci, "84"))
        assertEquals(listOf("50"), TlvParser.filterByTags(fci, "50").map { it.tag })
        assertNull(TlvParser.extractValue(fci, "9F26"))
    }

    @Test
    fun tagDigitsAcrossTwoBytesAreNotTakenForTheTag() {
        assertArrayEquals(hexToBytes("ABCD"), TlvParser.extractValue(hexToBytes("9F370218488402ABCD"), "84"))
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun valueLongerThanTheDataIsRefused() {
        parseTlvs(hexToBytes("9F0205000150"))
    }

    @Test
    fun paddingOfZerosHoldsNoObjects() {
        assertTrue(parseTlvs(ByteArray(4)).isEmpty())
    }
}
