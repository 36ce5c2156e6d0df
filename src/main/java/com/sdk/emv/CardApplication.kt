package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat

data class CardApplication(
    val applicationLabel: Tlv,
    val applicationPriority: Tlv
) : DataFormat {
    // The names that SelectApplicationResponseContent reads: the application's first data object and its priority.
    val aid: Tlv get() = applicationLabel
    val priority: Tlv get() = applicationPriority

    /**
     * Wipes both TLVs in place; the references themselves stay set.
     */
    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
    }
}
