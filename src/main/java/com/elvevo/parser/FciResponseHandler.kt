/*
 * Turns FCI bytes into an FciResponse. It first keeps only the TLVs tagged with the DF name or the
 * FCI proprietary template. It then stores the DF name TLV as it is and passes the proprietary
 * template's content to the child parser given at construction.
 */
package com.elvevo.parser

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.elvevo.data.TemplateData
import com.elvevo.fci.FciResponse
import com.s.dt.TlvParser

class FciResponseHandler<FciTemplateData : TemplateData> (
        fciTemplateParser: ResponseParser<FciTemplateData>
) : BaseParser<FciResponse<FciTemplateData>, FciTemplateData>(fciTemplateParser) {

    override fun parse(bytes: ByteArray): FciResponse<FciTemplateData> {
        return parseFci(
                fciBytes = bytes
        )
    }

    fun parseFci(
            fciBytes: ByteArray
    ): FciResponse<FciTemplateData> {
        val dfName = As.DEDICATED_FILE_DF_NAME.Build()
        val fciProprietaryTemplateTag = As.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.Build()

        val tlvs = TlvParser.filterByTags(
                fciBytes,
                dfName,
                fciProprietaryTemplateTag
        )

        // A missing DF name becomes Tlv(dfName). A missing proprietary template, or one with null
        // content, leaves fciProprietaryTemplateData null and never calls the child parser.
        return FciResponse(
                dfName = tlvs.firstOrNull { it.tag == dfName } ?: Tlv(dfName),
                fciProprietaryTemplateData = tlvs.firstOrNull { it.tag == fciProprietaryTemplateTag }?.content?.let {
                    parseChild(it)
                }
        )
    }
}
