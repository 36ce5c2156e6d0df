/*
 * Holds a selected file's name, its issuer data object and a list of records, with alias getters
 * that return those same objects. clear() clears each of them, and toString() delegates to
 * DataStrings.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat
import com.sdk.util.DataStrings

data class FciIssuerDataSelect(
    var dfName: Tlv,
    var fciIssuerData: Tlv,
    val records: List<Tlv>
) : DataFormat {
    // The names that SelectApplicationResponseContent reads.
    val primary: Tlv get() = dfName
    val secondary: Tlv get() = fciIssuerData
    val entries: List<Tlv> get() = records

    override fun clear() {
        dfName.clear()
        fciIssuerData.clear()
        // The list keeps its size; only the records inside it are cleared.
        records.forEach { it.clear() }
    }
    override fun toString(): String = DataStrings.describe(this)
}
