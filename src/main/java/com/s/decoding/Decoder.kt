package com.s.decoding

/**
 * Reads consecutive fields from a byte array, from its start on.
 */
class Decoder {
    private var position = 0

    /**
     * @return the next [length] bytes of [source], or null when fewer are left; the position moves
     * on only when the field is read
     */
    fun next(source: ByteArray, length: Int): ByteArray? {
        if (length < 0 || position + length > source.size) return null
        val field = source.copyOfRange(position, position + length)
        position += length
        return field
    }

    /**
     * @return the bytes of [source] that are left
     */
    fun remaining(source: ByteArray): Int = source.size - position
}
