/*
 * Pairs a tag string with a value length; equality and hash use both, and toString writes the tag
 * followed by the length in hex.
 */
package com.s.eb

import com.s.codec.IntCodec

/**
 * Заголовок TLV-записи: тег и длина значения.
 */
class TlvHeader(
    val tag: String,
    val length: Int
) {
    /**
     * Set once at construction and left out of equality.
     */
    val constructed = tag in ConstructedTags.tags
    override fun equals(other: Any?) =
        this === other ||
                other is TlvHeader &&
                tag == other.tag &&
                length == other.length

    override fun hashCode() = 31 * tag.hashCode() + length
    override fun toString(): String { return tag + IntCodec.toHex(length) }
}
