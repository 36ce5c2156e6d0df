package com.s.data

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test

class TlvHolderTest {
    @Test
    fun findsReadTlvsByTagAndAnEmptyOneForAnUnreadTag() {
        val processingData = ProcessingData()
        val atc = Tlv("9F36", byteArrayOf(0x00, 0x2A))
        val holder = TlvHolder(processingData, listOf(Tlv("82", byteArrayOf(0x19, 0x80.toByte())), atc))

        assertSame(atc, holder.findByTag("9F36"))
        val missing = holder.findByTag("9F26")
        assertEquals("9F26", missing.tag)
        assertNull(missing.content)
        // The holder's config is the transaction's terminal verification results.
        processingData.r().setThirdFlag()
        assertArrayEquals(byteArrayOf(0x04, 0, 0, 0, 0), holder.config.toByteArray())
    }
}
