package com.s.bytes

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import java.io.ByteArrayOutputStream

/**
 * Builds a byte array from parts, in the order they are appended.
 */
class ByteArrayBuilder {
    private val stream = ByteArrayOutputStream()

    fun append(bytes: ByteArray): ByteArrayBuilder {
        stream.write(bytes)
        return this
    }

    /**
     * Appends each TLV as tag, length and value.
     */
    fun appendAll(tlvs: List<Tlv>): ByteArrayBuilder {
        tlvs.forEach { append(it.toByteArray()) }
        return this
    }

    fun build(): ByteArray = stream.toByteArray()
}
