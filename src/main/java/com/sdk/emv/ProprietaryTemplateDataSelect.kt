package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat
import com.sdk.util.DataStrings
import com.s.model.TemplateData

data class ProprietaryTemplateDataSelect(
    var application: CardApplication?,
    var adfName: Tlv?,
    var applicationLabel: Tlv?,
    var applicationPriority: Tlv?,
    var kernelIdentifier: Tlv?,
    var fciIssuerData: FciIssuerDataSelect?
) : DataFormat, TemplateData {

    private constructor() : this(null, null, null, null, null, null)

    // The names that SelectApplicationResponseContent reads, over the places that ProprietaryTemplateParser fills:
    // PDOL (9F38), language preference (5F2D), issuer code table index (9F11), preferred name (9F12), discretionary data.
    val pdol: Tlv? get() = adfName
    val languagePref: Tlv? get() = applicationLabel
    val fciIssuer: Tlv? get() = applicationPriority
    val appLabel: Tlv? get() = kernelIdentifier
    val terminal: FciIssuerDataSelect? get() = fciIssuerData

    /** The data object of the template that offline data authentication reads with the application, or null. */
    @JvmField var dataSelectTlv: Tlv? = null

    /**
     * Unlike the PPSE types, fields keep their references after clearing; application and the
     * separate label and priority fields are each wiped.
     */
    override fun clear() {
        application?.clear()
        adfName?.clear()
        applicationLabel?.clear()
        applicationPriority?.clear()
        kernelIdentifier?.clear()
        fciIssuerData?.clear()
    }
    override fun toString(): String = DataStrings.describe(this)
}
