package com.s.t

import com.elvevo.data.TemplateData
import com.elvevo.fci.FciResponse
import com.elvevo.select.FciSelectResult
import com.s.dt.extractValue
import com.s.dt.parseTlvs
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The content of the card's answer to SELECT: its file control information template (6F), which
 * must hold the DF name (84), and the data objects of its proprietary template (A5), if any.
 */
class FciParser(bytes: ByteArray) : TemplateData {
    val dfName: Tlv
    val proprietaryTemplate: List<Tlv>

    init {
        val fci = extractValue(bytes, As.FILE_CONTROL_INFORMATION_FCI_TEMPLATE.Build())
                ?: throw IllegalArgumentException("the answer holds no file control information template")
        val tlvs = parseTlvs(fci)
        dfName = tlvs.firstOrNull { it.tag == As.DEDICATED_FILE_DF_NAME.Build() }
                ?: throw IllegalArgumentException("the file control information holds no DF name")
        proprietaryTemplate = tlvs.firstOrNull { it.tag == As.FILE_CONTROL_INFORMATION_FCI_PROPRIETARY_TEMPLATE.Build() }
                ?.content?.let { parseTlvs(it, nested = false) } ?: emptyList()
    }

    /** The answer as the SELECT command's content. */
    fun toResult(): FciSelectResult = FciSelectResult(FciResponse(dfName, this))
}
