package com.lorlatec.util

object NumberCodec {
    /** The byte read as an unsigned number, 0 to 255. */
    @JvmStatic
    fun toInt(value: Byte): Int = value.toInt() and 0xFF
}
