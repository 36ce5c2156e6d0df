package com.elvevo.parser

import com.elvevo.data.TemplateData
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FciResponseHandlerTest {
    private fun bytes(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /** The proprietary template's application label, as the child parser reads it. */
    private class Label(val text: String) : TemplateData

    private val labels = object : ResponseParser<Label> {
        override fun parse(bytes: ByteArray) = Label(String(bytes.copyOfRange(2, bytes.size), Charsets.US_ASCII))
    }

    @Test
    fun theDfNameIsKeptAndTheTemplateGoesToTheChildParser() {
        // 6F: 84 (DF name A0000000041010), A5 holding 50 "CARD".
        val response = FciResponseHandler(labels).parse(bytes("6F0F8407A0000000041010A506500443415244"))

        assertArrayEquals(bytes("A0000000041010"), response.dfName.content)
        assertEquals("CARD", response.fciProprietaryTemplateData!!.text)
    }

    @Test
    fun anAnswerWithoutTheTagsGivesAnEmptyDfNameAndNoTemplate() {
        val response = FciResponseHandler(labels).parse(bytes("6F055003414243"))

        assertEquals(Tlv("84"), response.dfName)
        assertNull(response.fciProprietaryTemplateData)
    }
}
