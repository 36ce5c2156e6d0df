package com.sdk.emv

import com.lorlatec.fci.IssuerDiscretionaryData
import com.sdk.data.DataFormat

data class ProprietaryTemplateDataPpse(
    var fciIssuerData: FciIssuerDataPpse?
) : DataFormat {

    private constructor() : this(null)

    /** The issuer discretionary data as the candidate list reads it: the directory entries of [fciIssuerData] as the card gave them. */
    @JvmField val issuerDiscretionaryData: IssuerDiscretionaryData? = fciIssuerData?.let { IssuerDiscretionaryData(it) }

    /**
     * Nulling after clearing makes a repeated clear a no-op.
     */
    override fun clear() {
        fciIssuerData?.clear()
        fciIssuerData = null
    }
}
