package com.sdk.util

/** EMV numeric ('n') data: decimal digits, two to a byte, right-justified and padded with leading zeros. */
object NumericEncoding {
    @JvmStatic
    fun encode(value: Int, length: Int): ByteArray {
        require(value >= 0) { "numeric data cannot be negative: $value" }
        val digits = value.toString()
        require(digits.length <= length * 2) { "$value does not fit in $length bytes" }
        val padded = digits.padStart(length * 2, '0')
        return ByteArray(length) { index ->
            (((padded[index * 2] - '0') shl 4) or (padded[index * 2 + 1] - '0')).toByte()
        }
    }
}
