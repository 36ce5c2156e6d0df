package com.sdk.ppse

import com.sdk.apdu.TemplateParser
import com.sdk.emv.ProprietaryTemplateDataPpse
import com.sdk.select.SelectPpseResponse
import com.s.util.hexToBytes
import com.s.util.toHex
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectPpseHandlerTest {
    private val handler = SelectPpseHandler(
            TemplateParser<ProprietaryTemplateDataPpse>(FciProprietaryTemplateParser(ApplicationTemplateParser())))

    private fun ByteArray?.hex() = this?.joinToString("") { it.toHex() }

    @Test
    fun parsesTheDirectoryEntriesOfAPpseAnswer() {
        // 2PAY.SYS.DDF01 with a Visa entry (priority 1, kernel 3) and a Mastercard entry without priority.
        val response = handler.parse(hexToBytes("6F44840E325041592E5359532E4444463031A532BF0C2F61164F07A0000000031010" +
                "5004564953418701019F2A010361154F07A0000000041010500A4D415354455243415244")) as SelectPpseResponse

        val fci = response.fciTemplate!!
        assertEquals("325041592E5359532E4444463031", fci.dfName.content.hex())
        val entries = fci.fciProprietaryTemplate!!.fciIssuerData!!.directoryEntries!!
        assertEquals(listOf("A0000000031010", "A0000000041010"), entries.map { it.adfName.content.hex() })
        assertEquals("VISA", String(entries[0].cardApplication.applicationLabel.content!!))
        assertEquals("01", entries[0].cardApplication.applicationPriority.content.hex())
        assertEquals("03", entries[0].kernelIdentifier.content.hex())
        // An entry without its own priority indicator gets the lowest priority, 0F.
        assertEquals("0F", entries[1].cardApplication.applicationPriority.content.hex())
        assertNull(entries[1].kernelIdentifier.content)
    }

    @Test
    fun everyTemplateOfTheDirectoryIsRead() {
        // The directory's 44 bytes are twice the first template's 22.
        val response = handler.parse(hexToBytes("6F41840E325041592E5359532E4444463031A52FBF0C2C" +
                "61164F07A00000000310105004564953418701019F2A0103" + "61124F07A000000004101050074D41455354524F")) as SelectPpseResponse

        val entries = response.fciTemplate!!.fciProprietaryTemplate!!.fciIssuerData!!.directoryEntries!!
        assertEquals(listOf("VISA", "MAESTRO"), entries.map { String(it.cardApplication.applicationLabel.content!!) })
    }

    @Test
    fun anAnswerWithoutDirectoryOrTemplateHasNone() {
        val noDirectory = handler.parse(hexToBytes("6F12840E325041592E5359532E4444463031A500")) as SelectPpseResponse
        assertNull(noDirectory.fciTemplate!!.fciProprietaryTemplate!!.fciIssuerData)

        assertNull((handler.parse(hexToBytes("9F0A00")) as SelectPpseResponse).fciTemplate)
        assertTrue(handler.createError(hexToBytes("6A82")) is SelectApduError)
    }
}
