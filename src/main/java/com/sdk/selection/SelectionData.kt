/*
 * Holds optional selection results: three tags and a proprietary template, all null by default,
 * plus a flag defaulting to false.
 */
package com.sdk.selection

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.sdk.util.ObjectPrinter

data class SelectionData(
        val primaryTlv: Tlv? = null,
        val proprietaryTemplate: ProprietaryTemplateDataSelect? = null,
        val secondaryTlv: Tlv? = null,
        val tertiaryTlv: Tlv? = null,
        val flag: Boolean = false
) {
    override fun toString(): String = ObjectPrinter.describe(this)
}
