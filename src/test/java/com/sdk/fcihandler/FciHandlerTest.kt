package com.sdk.fcihandler

import com.elvevo.select.FciSelectResult
import com.s.t.FciParser
import com.s.util.hexToBytes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FciHandlerTest {
    private val handler = FciHandler()

    @Test
    fun parsesTheFileControlInformationOfASelectAnswer() {
        // DF name A0000001523010, proprietary template with the label DISCOVER and priority 1.
        val result = handler.parseContent(hexToBytes("6F188407A0000001523010A50D5008444953434F564552870101")) as FciSelectResult

        assertEquals("A0000001523010", result.fci.dfName.toHexString().substring(4))
        val template = result.fci.fciProprietaryTemplateData as FciParser
        assertEquals(listOf("50", "87"), template.proprietaryTemplate.map { it.tag })
        assertEquals("DISCOVER", String(template.proprietaryTemplate[0].content!!))
    }

    @Test
    fun anAnswerWithoutTemplateOrDfNameIsRefused() {
        assertThrows(IllegalArgumentException::class.java) { handler.parseContent(hexToBytes("9F0A00")) }
        assertThrows(IllegalArgumentException::class.java) { handler.parseContent(hexToBytes("6F02A500")) }
    }
}
