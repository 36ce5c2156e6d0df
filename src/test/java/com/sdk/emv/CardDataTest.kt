package com.sdk.emv

import com.sdk.buffer.ByteInfoList
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CardDataTest {

    @Test
    fun clearingPpseDataWipesEveryDirectoryEntryAndDropsThem() {
        val adfName = Tlv("4F", "A0000000031010")
        val entry = DirectoryEntry(adfName, CardApplication(Tlv("50", "56495341"), Tlv("87", "01")),
                Tlv("9F2A", "03"), Tlv("9F29", "01"), 0)
        val issuerData = FciIssuerDataPpse(listOf(entry))
        val template = ProprietaryTemplateDataPpse(issuerData)

        template.clear()

        assertNull(template.fciIssuerData)
        assertNull(issuerData.directoryEntries)
        assertArrayEquals(ByteArray(7), adfName.content)
    }

    @Test
    fun byteListsAreEqualByTheirBytesAndPadToTheirSize() {
        class ThreeBytes(bytes: ByteArray) : ByteInfoList(bytes, 3)

        val padded = ThreeBytes(byteArrayOf(0x60))

        assertEquals("600000", padded.toString())
        assertEquals(ThreeBytes(byteArrayOf(0x60, 0, 0)), padded)
        assertNotEquals(ThreeBytes(byteArrayOf(0x20)), padded)
    }
}
