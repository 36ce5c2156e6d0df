package com.s.dt

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** The BER-TLV functions of this package under the name that their callers use. */
object TlvParser {
    /** Overwrites the bytes with zeros, in place. */
    @JvmStatic
    fun wipe(bytes: ByteArray) = bytes.wipe()

    /** True when the low five bits of the first tag byte are all set: more tag bytes follow. */
    @JvmStatic
    fun isMultiByteTag(byte: Byte): Boolean = byte.isMultiByteTag()

    /** The number of tag bytes after the first one, read from the bytes that follow it. */
    @JvmStatic
    fun countExtraTagBytes(bytes: ByteArray): Int = tagBytesCount(bytes)

    /** The value of the first data object with [tagHex], or null when the data holds none. */
    @JvmStatic
    fun extractValue(data: ByteArray, tagHex: String): ByteArray? = com.s.dt.extractValue(data, tagHex)

    /** The data objects of [data], nested ones included; only those with one of [tags] when any are given. */
    @JvmStatic
    fun filterByTags(data: ByteArray, vararg tags: String): List<Tlv> = data.filterByTags(*tags)
}
