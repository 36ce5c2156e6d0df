package com.gardatia.selectapplication

import com.gardatia.core.RecordingCard
import com.gardatia.core.statusOk
import com.gardatia.template.TaggedTemplate
import com.gardatia.tlv.parseTlvs
import com.s.util.hexToBytes
import com.s.y.ApduHandler
import com.sdk.emv.CardApplication
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectApplicationCommandTest {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    /** The FCI template (6F), its data objects in the places that ProprietaryTemplateParser fills. */
    private val fci = object : ApduHandler<SelectApplicationResponseContent, SelectApduError> {
        override fun parse(bytes: ByteArray): Any {
            val tlvs = parseTlvs(bytes.copyOf(bytes.size - 2))
            fun find(tag: String) = tlvs.firstOrNull { it.tag == tag }
            val template = ProprietaryTemplateDataSelect(CardApplication(find("50")!!, find("87")!!), find("9F38"), find("5F2D"), find("9F11"), find("9F12"), null)
            return SelectApplicationResponseContent(TaggedTemplate(tlvs.first(), template))
        }
        override fun createError(bytes: ByteArray?) = SelectApduError(bytes)
    }

    @Test
    fun theSelectedApplicationsAnswerIsParsedAndItsDataObjectsFound() {
        val card = RecordingCard(hexToBytes("6F1F8407A0000000031010A514500456495341870101" + "9F38039F66045F2D02656E" + "9000"))
        val command = SelectApplicationCommand(
            ApduRequest(RequestHeader(0x00, 0xA4.toByte(), 0x04, 0x00), HexStringCommandData("A0000000031010"), 0), fci, statusOk)
        val response = command.execute(card) as SelectApplicationResponseMapper

        assertEquals("00A4040007A000000003101000", hex(card.sent))
        assertTrue(response.isSuccessful)
        val content = response.content!!
        assertSame(content.content!!.tlv, content.findTlv("6F"))
        assertEquals("9F6604", hex(content.findTlv("9F38")!!.content!!))
        assertEquals("VISA", String(content.findTlv("50")!!.content!!))
        assertEquals("01", hex(content.findTlv("87")!!.content!!))
        // The DF name is inside the outer template only, not one of the template's members.
        assertNull(content.findTlv("84"))
    }
}
