/*
 * Holds raw read-data bytes as a TlvSource that exposes no parsed TLVs; toByteArray returns a copy
 * of the bytes.
 */
package com.gardatia.readrecord

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.tlv.clear

internal data class ReadDataResponseContent(
    private val content: ByteArray
) : TlvSource {
    override val tlvs: List<Tlv> = emptyList()

    /**
     * Applies the imported clear extension to the held array.
     */
    override fun clear() {
        content.clear()
    }

    override fun toByteArray(): ByteArray = content.copyOf()
}
