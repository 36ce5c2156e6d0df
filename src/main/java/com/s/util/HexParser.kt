package com.s.util

import com.core.codec.HexCodec

/** Hexadecimal text to bytes and back, as the licence and key checks read them. */
object HexParser {
    /** The bytes that [hex] writes, two digits a byte; a digit that is not hexadecimal throws. */
    @JvmStatic
    fun parse(hex: String): ByteArray = HexCodec.hexToBytes(hex)

    /** The same as [parse], for keys given as text. */
    @JvmStatic
    fun toBytes(hex: String): ByteArray = parse(hex)

    /** The two hexadecimal digits of [byte]. */
    @JvmStatic
    fun byteToHex(byte: Byte): String = byte.toHex()
}
