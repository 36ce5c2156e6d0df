package com.elvevo.fci

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A file control information response: the DF name and the parsed proprietary template, if any.
 */
data class FciResponse<FciTemplateData>(
    val dfName: Tlv,
    val fciProprietaryTemplateData: FciTemplateData?
)
