/*
 * Holds a read-record response as raw bytes plus the TLVs parsed from them once, at construction.
 */
package com.gardatia.readrecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.tlv.clear
import com.gardatia.tlv.parseTlvs

data class ReadRecordResponseContent(
    private val content: ByteArray
) : TlvSource {
    // Content that can't be parsed as TLV yields no entries.
    override val tlvs: List<Tlv> = runCatching { parseTlvs(content) }
        .getOrElse { emptyList() }

    /**
     * Clears the raw buffer and then each parsed entry.
     */
    override fun clear() {
        content.clear()
        tlvs.forEach {
            it.clear()
        }
    }

    /**
     * Returns a copy, so later changes to the returned array leave the held content as it was.
     */
    override fun toByteArray(): ByteArray = content.copyOf()
}
