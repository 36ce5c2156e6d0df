package com.gardatia.readrecord

import com.gardatia.core.RecordingCard
import com.gardatia.core.statusOk
import com.s.util.hexToBytes
import com.s.y.ApduHandler
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadRecordCommandTest {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    private val records = object : ApduHandler<TlvSource, ReadRecordError> {
        override fun parse(bytes: ByteArray): Any = ReadRecordResponseContent(bytes.copyOf(bytes.size - 2))
        override fun createError(bytes: ByteArray?) = ReadRecordError(bytes)
    }

    /** READ RECORD of record 1 in SFI 2: P2 is the SFI shifted left three bits, plus 4. */
    private fun readRecord() = ReadRecordCommand(ApduRequest<ByteArray>(RequestHeader(0x00, 0xB2.toByte(), 0x01, 0x14), null, 0), records, statusOk)

    @Test
    fun theCommandAsksForTheRecordAndItsAnswerIsParsed() {
        val card = RecordingCard(hexToBytes("70045A0212349000"))
        val response = readRecord().execute(card) as ReadRecordResponseMapper

        assertEquals("00B2011400", hex(card.sent))
        assertTrue(response.isSuccessful)
        assertEquals(listOf("70", "5A"), response.content!!.tlvs.map { it.tag })
    }

    @Test
    fun aRecordTheCardRefusesIsAReadRecordError() {
        val response = readRecord().execute(RecordingCard(hexToBytes("6A83"))) as ReadRecordResponseMapper

        assertFalse(response.isSuccessful)
        assertNull(response.content)
        assertEquals(0x6A83, response.error!!.statusWord)
        assertTrue(response.isExecutionFailed)
    }
}
