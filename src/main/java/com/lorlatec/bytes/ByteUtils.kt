package com.lorlatec.bytes

import com.gardatia.tlv.parseTlvs as parseTlvData
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

object ByteUtils {
    /** Overwrites the bytes with zeros, so card data does not stay in memory. */
    @JvmStatic
    fun wipe(bytes: ByteArray) = bytes.fill(0)

    /** The BER-TLV data objects in [bytes], constructed ones followed by what they hold. */
    @JvmStatic
    fun parseTlvs(bytes: ByteArray): List<Tlv> = parseTlvData(bytes)
}
