package com.s.af

import com.gardatia.core.RecordingCard
import com.gardatia.core.statusOk
import com.gardatia.template.TaggedTemplate
import com.s.dt.extractValue
import com.s.util.hexToBytes
import com.s.y.ApduHandler
import com.sdk.apdu.TemplateParser
import com.sdk.emv.ProprietaryTemplateDataPpse
import com.sdk.ppse.ApplicationTemplateParser
import com.sdk.ppse.FciProprietaryTemplateParser
import com.sdk.ppse.SelectPpseHandler
import com.sdk.select.SelectPpseResponse
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectPseApduTest {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    /** The directory's FCI template (6F) as the PPSE handler of com.sdk parses it. */
    private val directory = object : ApduHandler<SelectPPSEResponseContent, SelectApduError> {
        private val ppse = SelectPpseHandler(TemplateParser<ProprietaryTemplateDataPpse>(FciProprietaryTemplateParser(ApplicationTemplateParser())))
        override fun parse(bytes: ByteArray): Any {
            val answer = bytes.copyOf(bytes.size - 2)
            val fci = (ppse.parse(answer) as SelectPpseResponse).fciTemplate
            return SelectPPSEResponseContent(fci?.let { TaggedTemplate(Tlv("6F", extractValue(answer, "6F")), it.fciProprietaryTemplate) })
        }
        override fun createError(bytes: ByteArray?) = SelectApduError(bytes)
    }

    /** SELECT by name of the directory 2PAY.SYS.DDF01, Le 00. */
    private fun selectPpse() = SelectPseApdu(
        ApduRequest(RequestHeader(0x00, 0xA4.toByte(), 0x04, 0x00), HexStringCommandData("325041592E5359532E4444463031"), 0), directory, statusOk)

    @Test
    fun theCommandSelectsTheDirectoryAndItsAnswerIsParsed() {
        val card = RecordingCard(hexToBytes("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07A0000000031010870101" + "9000"))
        val response = selectPpse().execute(card) as SelectPPSEResponseMapper

        assertEquals("00A404000E325041592E5359532E444446303100", hex(card.sent))
        assertTrue(response.isSuccessful)
        val template = response.content!!.fciTemplate!!
        assertEquals("6F", template.tlv.tag)
        val entry = template.template!!.fciIssuerData!!.directoryEntries!!.single()
        assertEquals("A0000000031010", hex(entry.adfName.content!!))
        assertEquals("01", hex(entry.cardApplication.applicationPriority.content!!))
    }
}
