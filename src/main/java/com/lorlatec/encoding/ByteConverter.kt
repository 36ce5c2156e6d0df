package com.lorlatec.encoding

/** Reads numbers from bytes. */
object ByteConverter {
    /** The unsigned big-endian number that [bytes] hold (at most four bytes are significant); 0 for none. */
    @JvmStatic
    fun toInt(bytes: ByteArray?): Int = bytes?.fold(0) { value, byte -> (value shl 8) or (byte.toInt() and 0xFF) } ?: 0
}
