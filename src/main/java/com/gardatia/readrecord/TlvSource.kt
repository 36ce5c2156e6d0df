package com.gardatia.readrecord

import com.gardatia.core.Clearable
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The content of a record-reading response: its raw bytes and the data objects parsed from them.
 */
interface TlvSource : Clearable {
    val tlvs: List<Tlv>

    fun toByteArray(): ByteArray
}
