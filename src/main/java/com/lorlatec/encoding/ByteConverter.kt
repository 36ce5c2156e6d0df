package com.lorlatec.encoding

/** Reads numbers from bytes. */
object ByteConverter {
    /** The big-endian number that [bytes] hold, as com.s.bytes.ByteUtils.toInt reads it; 0 for none. */
    @JvmStatic
    fun toInt(bytes: ByteArray?): Int = if (bytes == null) 0 else com.s.bytes.ByteUtils.toInt(bytes)
}
