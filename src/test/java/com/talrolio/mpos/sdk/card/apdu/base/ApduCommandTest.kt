package com.talrolio.mpos.sdk.card.apdu.base

import com.core.data.ResponseValidator
import com.s.y.ApduHandler
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ApduCommandTest {
    private class Response : ApduResponse<Any, ApduError> {
        private var content: Any? = null
        private var error: ApduError? = null
        override fun isSuccessful() = ApduResponse.ResponseChecks.isNoError(this)
        override fun isExecutionFailed() = ApduResponse.ResponseChecks.hasMissingContent(this)
        override fun getContent(): Any? = content
        override fun setContent(content: Any?) { this.content = content }
        override fun getError(): ApduError? = error
        override fun setError(error: ApduError?) { this.error = error }
    }

    /** A card that answers every command with [answer]; it records the command's bytes. */
    private class Card(private val answer: ByteArray?) : CardConnector<Any> {
        var sent: ByteArray? = null
        override fun execute(request: ApduRequest<*>): ApduResponse<Any, ApduError>? {
            sent = request.toByteArray()
            return answer?.let { Response().apply { setContent(it) } }
        }
    }

    private val statusOk = ResponseValidator<ByteArray> { answer ->
        answer.size >= 2 && answer[answer.size - 2] == 0x90.toByte() && answer[answer.size - 1] == 0.toByte()
    }

    private val text = object : ApduHandler<Any, ApduError> {
        override fun parse(bytes: ByteArray): Any = bytes.copyOf(bytes.size - 2).toString(Charsets.US_ASCII)
    }

    private fun selectPpse() = object : ApduCommand(
        ApduRequest(RequestHeader(0x00, 0xA4.toByte(), 0x04, 0x00), HexStringCommandData("325041592e5359532e4444463031"), 0),
        text, statusOk
    ) {
        override fun createResponse(): Any = Response()
    }

    @Test
    fun sendsHeaderLcDataLeAndParsesAcceptedAnswer() {
        val card = Card(byteArrayOf(0x4F, 0x4B, 0x90.toByte(), 0x00))
        val response = selectPpse().execute(card) as Response

        assertEquals("00A404000E325041592E5359532E444446303100", card.sent!!.joinToString("") { "%02X".format(it) })
        assertEquals("OK", response.content)
        assertNull(response.error)
        assertTrue(response.isSuccessful)
    }

    @Test
    fun refusedAnswerBecomesErrorWithItsStatusWord() {
        val response = selectPpse().execute(Card(byteArrayOf(0x6A, 0x82.toByte()))) as Response

        assertNull(response.content)
        assertEquals(0x6A82, response.error!!.statusWord)
        assertTrue(response.isExecutionFailed)
    }

    @Test
    fun noAnswerBecomesErrorWithoutData() {
        val response = selectPpse().execute(Card(null)) as Response

        assertArrayEquals(null, response.error!!.data)
        assertTrue(response.isExecutionFailed)
    }
}
