package com.talrolio.mpos.sdk.core.emv.tlv

/**
 * One BER-TLV data object: the tag as upper-case hex, its value, the index just past the value in
 * the data it was parsed from, and the value length read from the length field.
 */
data class Tlv(
    val tag: String,
    var content: ByteArray?,
    val lastByteIndex: Int,
    val length: Int,
) {
    /** A TLV that carries only its tag. */
    constructor(tag: String) : this(tag, null as ByteArray?)

    constructor(tag: String, content: ByteArray?) : this(tag, content, 0, content?.size ?: 0)

    /** The value given as hex digits. */
    constructor(tag: String, hexContent: String?) : this(tag, hexContent?.let { hexToBytes(it) })

    /** The value of a bit-field data object (such as 95, 9B or 9F33), as its bytes stand. */
    constructor(tag: String, content: com.sdk.buffer.ByteInfoList) : this(tag, content.toByteArray())

    /**
     * The constructor with defaults as Java callers reach it: each set bit of [defaults] makes the
     * argument at that position take its default (bit 1 content, bit 2 lastByteIndex, bit 3 length).
     */
    constructor(tag: String, content: ByteArray?, lastByteIndex: Int, length: Int, defaults: Int, marker: Any?) : this(
        tag,
        if (defaults and 2 != 0) null else content,
        if (defaults and 4 != 0) 0 else lastByteIndex,
        if (defaults and 8 != 0) (if (defaults and 2 != 0) 0 else content?.size ?: 0) else length,
    )

    /** A constructed data object holds further TLVs in its value (bit 6 of the first tag byte). */
    val isConstructed: Boolean
        get() = tag.length >= 2 && (tag.substring(0, 2).toInt(16) and 0x20) != 0

    /** Tag, BER length and value; an absent value is written with length zero. */
    fun toByteArray(): ByteArray {
        val value = content ?: ByteArray(0)
        return hexToBytes(tag) + encodeLength(value.size) + value
    }

    fun toHexString(): String = toByteArray().joinToString("") { "%02X".format(it.toInt() and 0xFF) }

    /** Wipes the value in place. */
    fun clear() {
        content?.fill(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tlv) return false
        return tag == other.tag && content.contentEquals(other.content) &&
            lastByteIndex == other.lastByteIndex && length == other.length
    }

    override fun hashCode(): Int = ((tag.hashCode() * 31 + content.contentHashCode()) * 31 + lastByteIndex) * 31 + length

    override fun toString(): String =
        "Tlv(tag=$tag, content=${content?.joinToString("") { "%02X".format(it.toInt() and 0xFF) }}, length=$length)"

    private companion object {
        fun hexToBytes(hex: String): ByteArray {
            val digits = if (hex.length % 2 != 0) "0$hex" else hex
            return ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        }

        /** BER length: one byte below 128, else 0x81/0x82/0x83 followed by the length bytes. */
        fun encodeLength(size: Int): ByteArray = when {
            size < 0x80 -> byteArrayOf(size.toByte())
            size <= 0xFF -> byteArrayOf(0x81.toByte(), size.toByte())
            size <= 0xFFFF -> byteArrayOf(0x82.toByte(), (size shr 8).toByte(), size.toByte())
            else -> byteArrayOf(0x83.toByte(), (size shr 16).toByte(), (size shr 8).toByte(), size.toByte())
        }
    }
}
