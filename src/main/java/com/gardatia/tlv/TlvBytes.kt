package com.gardatia.tlv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/** Wipes the bytes in place. */
fun ByteArray.clear() = fill(0)

/**
 * Parses BER-TLV data objects. A constructed object is listed, then the objects in its value, so
 * the list holds every object of every level in the order met. Data that is all zero bytes holds
 * no objects; a tag or length that runs past the end of the data throws.
 */
fun parseTlvs(data: ByteArray): List<Tlv> {
    val result = mutableListOf<Tlv>()
    if (data.all { it == 0.toByte() }) return result
    parseLevel(data, 0, data.size, result)
    return result
}

private fun parseLevel(data: ByteArray, start: Int, end: Int, result: MutableList<Tlv>) {
    var cursor = start
    while (cursor < end) {
        // Tag: a low five bits of 1F in the first byte means more tag bytes follow, each with bit 8 set but the last.
        var tagEnd = cursor + 1
        if (data[cursor].toInt() and 0x1F == 0x1F) {
            while (tagEnd < end && data[tagEnd].toInt() and 0x80 != 0) tagEnd++
            tagEnd++
        }
        require(tagEnd < end) { "TLV tag at $cursor has no length" }
        val tag = data.copyOfRange(cursor, tagEnd).joinToString("") { "%02X".format(it.toInt() and 0xFF) }

        // Length: one byte below 128, else 0x8n followed by n big-endian length bytes.
        val first = data[tagEnd].toInt() and 0xFF
        var valueStart = tagEnd + 1
        var length = first
        if (first and 0x80 != 0) {
            val count = first and 0x7F
            require(count in 1..3 && valueStart + count <= end) { "TLV length at $tagEnd is malformed" }
            length = 0
            repeat(count) { length = (length shl 8) or (data[valueStart + it].toInt() and 0xFF) }
            valueStart += count
        }
        val valueEnd = valueStart + length
        require(valueEnd <= end) { "TLV $tag runs past the end of the data" }

        val tlv = Tlv(tag, data.copyOfRange(valueStart, valueEnd), valueEnd, length)
        result += tlv
        if (tlv.isConstructed) parseLevel(data, valueStart, valueEnd, result)
        cursor = valueEnd
    }
}
