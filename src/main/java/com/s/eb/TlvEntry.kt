package com.s.eb

import com.s.util.ByteCodec
import com.s.serial.ByteSerializable
import com.s.dt.TlvParser

/**
 * Простейшая модель TLV-записи с возможностью последующего обнуления.
 * Содержит заголовок и, опционально, содержимое.
 */
class TlvEntry(
    val header: TlvHeader,
    var content: ByteArray? = null
) : ByteSerializable {
    /**
     * Overwrites the content array in place through TlvParser.wipe. The reference is kept, and
     * null content is left as it is.
     */
    override fun clear() { content?.let { TlvParser.wipe(it) } }

    /** The content, under the name that the tearing-recovery records use. */
    var value: ByteArray?
        get() = content
        set(value) { content = value }

    /** The header, under the name that the tearing-recovery records use. */
    val definition: TlvHeader get() = header

    override fun equals(other: Any?) =
        this === other ||
                other is TlvEntry &&
                header  == other.header &&
                content contentEquals other.content

    override fun hashCode() = 31 * header.hashCode() + (content?.contentHashCode() ?: 0)
    override fun toString(): String { return header.toString() + content?.let { ByteCodec.toHex(it) } }
}
