package com.s.storage

import com.lorlatec.codec.ByteDecoder

/** The decoder of data that the card stores in the clear: the bytes of the range as they are. */
object PlainBytes : ByteDecoder {
    override fun decode(data: ByteArray, start: Int, end: Int): ByteArray = data.copyOfRange(start, end)
}
