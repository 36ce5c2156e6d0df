package com.s.dv

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.clearable.ClearableBytes
import com.s.storage.parseTlvs
import com.s.storage.wipe

class WriteDataStorageTemplate(private val content: ByteArray = byteArrayOf()) : ClearableBytes {

    val formatVersion = 1

    /**
     * Malformed content yields no TLVs instead of an exception at construction.
     */
    val tlvs: List<Tlv> = runCatching {
        content.parseTlvs()
    }.getOrElse {
        emptyList() // ignore content if it is not even valid TLV
    }
    val dataStoreTlvs = tlvs.filter { it.tag == EmvTag.DATA_STORE.tag() }
    /**
     * False for empty content and for content that failed to parse.
     */
    val hasStoredTlvs = content.isNotEmpty() && tlvs.isNotEmpty()

    /** The host gave data storage to write: the template holds data objects. */
    val enabled: Boolean get() = hasStoredTlvs

    /** The write data storage templates (BF7A) in it, one card command each, in their order. */
    val dataStorageCommands: List<Tlv> get() = tlvs.filter { it.tag == As.WRITE_DATA_STORAGE_TEMPLATE.Build() }

    override fun clear() {
        wipe(content)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WriteDataStorageTemplate

        if (!content.contentEquals(other.content)) return false
        return hasStoredTlvs == other.hasStoredTlvs
    }

    /**
     * Uses the same fields as equals: content bytes and hasStoredTlvs.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + hasStoredTlvs.hashCode()
        return result
    }

    /**
     * Returns the backing array itself, so clear() also zeroes what callers hold.
     */
    override fun toByteArray(): ByteArray = content

    override fun toString(): String =
        "WriteDataStorageTemplate(content=${content.contentToString()})"
}
