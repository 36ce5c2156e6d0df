package com.s.codec

/** Conversions between numbers and their byte or hex forms. */
object IntCodec {
    /** The value as upper-case hex with an even number of digits, e.g. 5 gives "05", 300 gives "012C". */
    @JvmStatic
    fun toHex(value: Int): String = Integer.toHexString(value).uppercase().let { if (it.length % 2 != 0) "0$it" else it }

    /** The byte read as unsigned, 0..255. */
    @JvmStatic
    fun toInt(byte: Byte): Int = byte.toInt() and 0xFF
}
