package com.talrolio.mpos.sdk.card.connectors

import com.gardatia.core.CommandResponse
import com.lorlatec.apdu.GpoResponse
import com.lorlatec.directory.DirectoryResult
import com.lorlatec.selection.SelectedApplication
import com.s.apdu.ResponseApdu
import com.s.api.CardReader
import com.s.dt.extractValue
import com.s.dt.filterByTags
import com.s.fci.ProprietaryTemplateParser
import com.s.util.bytesToHex
import com.sdk.apdu.TemplateParser
import com.sdk.emv.FciIssuerDataSelect
import com.sdk.emv.ProprietaryTemplateDataPpse
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.sdk.ppse.ApplicationTemplateParser
import com.sdk.ppse.FciProprietaryTemplateParser
import com.sdk.ppse.SelectPpseHandler
import com.sdk.select.SelectPpseResponse
import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
import com.talrolio.mpos.sdk.card.apdu.base.HexStringCommandData
import com.talrolio.mpos.sdk.card.apdu.base.RequestHeader
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The kernel's card reader over the link to the card: each call sends its command through the
 * connector (SELECT by name 00 A4 04 00, GET PROCESSING OPTIONS 80 A8, each with Le 00) and parses
 * the card's answer when its status word is 9000; any other answer, or none, is the command's error.
 */
class ConnectorCardReader(private val connector: CardConnector<ByteArray>) : CardReader {

    /** The SELECT PPSE answer's FCI template (6F), its proprietary template and directory entries. */
    private val directory = SelectPpseHandler(TemplateParser<ProprietaryTemplateDataPpse>(FciProprietaryTemplateParser(ApplicationTemplateParser())))

    /** The link takes commands whenever the reader holds it. */
    override fun isAvailable() = true

    /** The link is made to a card already in the field, so the card is reported at once. */
    override fun listen(action: () -> Unit) = action()

    override fun transmit(commandData: ByteArray) = transmit(0, commandData)

    override fun transmit(parameter: Int, commandData: ByteArray): GpoResponse {
        val answer = send(RequestHeader(0x80.toByte(), 0xA8.toByte(), parameter.toByte(), 0), bytesToHex(commandData))
        val response = GpoResponse()
        val apdu = ResponseApdu(answer)
        if (apdu.isSuccess) response.content = apdu.data else response.error = GetProcessingOptionsError(answer)
        return response
    }

    /** SELECT of the directory [name] (its ASCII bytes, as 2PAY.SYS.DDF01). */
    override fun selectByName(name: String): DirectoryResult {
        val answer = send(SELECT, bytesToHex(name.toByteArray(Charsets.US_ASCII)))
        val apdu = ResponseApdu(answer)
        return if (apdu.isSuccess) {
            DirectoryResult(directory.parse(apdu.data) as SelectPpseResponse, null)
        } else {
            DirectoryResult(null, SelectApduError(answer))
        }
    }

    /** SELECT of the application by the candidate's key (the hex of its ADF name, with its extended selection). */
    override fun selectCandidate(selectionKey: String): ApduResponse<SelectedApplication, SelectApduError> {
        val answer = send(SELECT, selectionKey)
        val response = CommandResponse<SelectedApplication, SelectApduError>()
        val apdu = ResponseApdu(answer)
        if (!apdu.isSuccess) {
            response.error = SelectApduError(answer)
            return response
        }
        val data = apdu.data
        val fci = extractValue(data, FCI_TEMPLATE)
        if (fci == null) {
            response.error = SelectApduError(answer)
            return response
        }
        val dfName = Tlv(DF_NAME, extractValue(fci, DF_NAME))
        // The issuer discretionary data (BF0C) keeps its data objects, under the DF name that the card answered with.
        val template = ProprietaryTemplateParser { content ->
            FciIssuerDataSelect(dfName, Tlv(DISCRETIONARY_DATA, content), content.filterByTags())
        }.parse(fci) as ProprietaryTemplateDataSelect
        response.content = SelectedApplication(Tlv(FCI_TEMPLATE, fci), template)
        return response
    }

    /** The card's whole answer (data and status word) to the command of [header] with the data [hex], or null for none. */
    private fun send(header: RequestHeader, hex: String): ByteArray? =
        connector.execute(ApduRequest(header, HexStringCommandData(hex), 0))?.content

    private companion object {
        val SELECT = RequestHeader(0x00, 0xA4.toByte(), 0x04, 0x00)
        const val FCI_TEMPLATE = "6F"
        const val DF_NAME = "84"
        const val DISCRETIONARY_DATA = "BF0C"
    }
}
