package com.gardatia.readrecord

import com.gardatia.core.ResponseParser
import com.s.y.ApduHandler
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadRecordCommandTest {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }
    private fun bytes(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** A card that gives [answer] to every command and keeps the bytes of the last one. */
    private class Card(private val answer: ByteArray) : CardConnector<ByteArray> {
        var sent = ByteArray(0)
        override fun execute(request: ApduRequest<*>): ApduResponse<ByteArray, ApduError> {
            sent = request.toByteArray()
            val card = this
            return object : ApduResponse<ByteArray, ApduError> {
                override fun isSuccessful() = true
                override fun isExecutionFailed() = false
                override fun getContent() = card.answer
                override fun setContent(content: ByteArray?) {}
                override fun getError(): ApduError? = null
                override fun setError(error: ApduError?) {}
            }
        }
    }

    private val statusOk = object : ResponseParser<ByteArray> {
        override fun isValid(response: ByteArray) = response.size >= 2 && hex(response.copyOfRange(response.size - 2, response.size)) == "9000"
    }

    private val records = object : ApduHandler<TlvSource, ReadRecordError> {
        override fun parse(bytes: ByteArray): Any = ReadRecordResponseContent(bytes.copyOf(bytes.size - 2))
        override fun createError(bytes: ByteArray?) = ReadRecordError(bytes)
    }

    /** READ RECORD of record 1 in SFI 2: P2 is the SFI shifted left three bits, plus 4. */
    private fun readRecord() = ReadRecordCommand(ApduRequest<ByteArray>(RequestHeader(0x00, 0xB2.toByte(), 0x01, 0x14), null, 0), records, statusOk)

    @Test
    fun theCommandAsksForTheRecordAndItsAnswerIsParsed() {
        val card = Card(bytes("70045A0212349000"))
        val response = readRecord().execute(card) as ReadRecordResponseMapper

        assertEquals("00B2011400", hex(card.sent))
        assertTrue(response.isSuccessful)
        assertEquals(listOf("70", "5A"), response.content!!.tlvs.map { it.tag })
    }

    @Test
    fun aRecordTheCardRefusesIsAReadRecordError() {
        val response = readRecord().execute(Card(bytes("6A83"))) as ReadRecordResponseMapper

        assertFalse(response.isSuccessful)
        assertNull(response.content)
        assertEquals(0x6A83, response.error!!.statusWord)
        assertTrue(response.isExecutionFailed)
    }
}
