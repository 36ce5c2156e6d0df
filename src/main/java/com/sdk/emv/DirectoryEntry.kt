/*
 * Holds one directory entry's data objects together with its card application. clear() passes the
 * clear on to each held object and to the application, so one call reaches every data object in
 * the entry.
 */
package com.sdk.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.data.DataFormat

data class DirectoryEntry(
    val adfName: Tlv,
    val cardApplication: CardApplication,
    val kernelIdentifier: Tlv,
    val extendedSelection: Tlv,
    private val orderInData: Int
) : DataFormat {
    override fun clear() {
        adfName.clear()
        cardApplication.clear()
        kernelIdentifier.clear()
        extendedSelection.clear()
    }
}
