/*
 * Pairs a DF name data object with an optional proprietary template, and hands that template to
 * the base constructor.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat

data class FciTemplate<out ProprietaryTemplateData : DataFormat>(
    val dfName: Tlv,
    val fciProprietaryTemplate: ProprietaryTemplateData?
) : com.lorlatec.fci.FciTemplate(fciProprietaryTemplate)
