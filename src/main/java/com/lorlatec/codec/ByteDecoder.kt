package com.lorlatec.codec

/**
 * Turns the stored form of bytes from [start] up to [end], exclusive, back into their plain form.
 */
interface ByteDecoder {
    fun decode(data: ByteArray, start: Int, end: Int): ByteArray
}
