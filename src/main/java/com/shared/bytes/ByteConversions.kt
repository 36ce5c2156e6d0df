package com.shared.bytes

/** Number to byte conversions. */
object ByteConversions {
    /**
     * The value big-endian in as few bytes as hold it (at least one): 0 gives 00, 255 gives FF,
     * 256 gives 01 00. A negative value gives its four bytes.
     */
    @JvmStatic
    fun fromInt(value: Int): ByteArray {
        var count = 1
        while (count < 4 && (value ushr (8 * count)) != 0) count++
        return ByteArray(count) { index -> (value ushr (8 * (count - 1 - index))).toByte() }
    }
}
