package com.sdk.emv

import com.sdk.data.DataFormat

data class ProprietaryTemplateDataPpse(
    var fciIssuerData: FciIssuerDataPpse?
) : DataFormat {

    private constructor() : this(null)

    /**
     * Nulling after clearing makes a repeated clear a no-op.
     */
    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }
}
