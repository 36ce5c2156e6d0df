package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat

data class CardApplication(
    val applicationLabel: Tlv,
    val applicationPriority: Tlv
) : DataFormat {
    /**
     * Wipes both TLVs in place; the references themselves stay set.
     */
    override fun clear() {
        applicationLabel.clear()
        applicationPriority.clear()
    }
}
