package com.s.tlvio

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import java.io.ByteArrayOutputStream

/** Writes TLVs (tag, length, value) and raw bytes one after another; a null part adds nothing. */
class TlvBuilder {
    private val stream = ByteArrayOutputStream()

    fun appendSource(tlv: Tlv?): TlvBuilder {
        if (tlv != null) stream.write(tlv.toByteArray())
        return this
    }

    fun appendBytes(bytes: ByteArray?): TlvBuilder {
        if (bytes != null) stream.write(bytes)
        return this
    }

    /** Appends what [other] holds so far. */
    fun combine(other: TlvBuilder): TlvBuilder = appendBytes(other.toBytes())

    fun toBytes(): ByteArray = stream.toByteArray()
}
