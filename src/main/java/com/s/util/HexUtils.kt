/*
 * Converts between bytes and uppercase hex text, bit arrays, packed BCD, big-endian fixed-width
 * integers and BER length headers; the functions share only the uppercase hex alphabet and
 * toUnsigned.
 */
@file:JvmName("HexUtils")

package com.s.util

import java.math.BigDecimal
import kotlin.math.pow

fun Byte.toHex(): String = hexChars().toString()

/**
 * Uses the unsigned value, so -1 gives FF and 10 gives 0A.
 */
fun Byte.hexChars(): CharSequence {
    val i = toUnsigned()
    return StringBuilder(2)
        .append("0123456789ABCDEF"[i ushr 4])
        .append("0123456789ABCDEF"[i and 0x0F])
}

fun Byte.toUnsigned(): Int = toInt() and 0xFF

/**
 * Below 0x80, and for any negative length, the header is one byte. Otherwise it is 0x80 plus the
 * count of value bytes, followed by those bytes big-endian, so 300 gives 82 01 2C, which
 * parseLength reads back.
 */
fun lengthBytes(length: Int): ByteArray {
    var len = length
    if (len < 0x80) {
        return byteArrayOf(len.toByte())
    }
    var bytes = 0
    var i = len
    val buf = ByteArray(4)
    while (i > 0) {
        buf[bytes++] = (i and 0xFF).toByte()
        i = i ushr 8
    }

    // buf holds the least significant byte first, hence buf[bytes - idx]; slot 0 is then
    // overwritten with the count byte.
    val result = ByteArray(bytes + 1) { idx -> buf[bytes - idx] }
    result[0] = (bytes or 0x80).toByte()
    return result
}

/**
 * Only uppercase digits are accepted after trimming: lowercase such as 0a fails the require with
 * IllegalArgumentException, and an odd trailing character is ignored.
 */
fun hexToBytes(hex: String): ByteArray {
    val source = hex.trim()
    if (source.isBlank()) {
        return byteArrayOf()
    }
    val bytes = ByteArray(source.length ushr 1)
    var pos = 0
    repeat(bytes.size) {
        val high = "0123456789ABCDEF".indexOf(source[pos])
        val low = "0123456789ABCDEF".indexOf(source[pos + 1])

        require(high >= 0 && low >= 0) { "String is not a hexadecimal: \"$source\"}" }

        bytes[it] = ((high shl 4) or low).toByte()
        pos += 2
    }
    return bytes
}

/**
 * Index 0 holds the least significant bit, and boolsToInt reverses this, so 5 becomes true, false,
 * true and then converts back to 5.
 */
fun byteToBits(byte: Byte): BooleanArray {
    val bits = BooleanArray(8)
    var b = byte.toInt()

    repeat(8) {
        bits[it] = (b and 1) != 0
        b = b ushr 1
    }

    return bits
}

fun boolsToInt(bits: BooleanArray): Int {
    var value = 0
    for (i in bits.lastIndex downTo 0) {
        val bit = if (bits[i]) 1 else 0
        value = (value shl 1) or bit
    }
    return value
}

/**
 * Packs two decimal digits per byte, right-aligned and zero-padded: 1234 in 3 bytes gives 00 12
 * 34. Digits that do not fit are dropped from the high end, and zero or negative input gives
 * all-zero bytes.
 */
fun longToBcd(long: Long, length: Int): ByteArray {
    var number = long
    val bytes = ByteArray(length)
    var index = length - 1
    while (number > 0 && index >= 0) {
        val last = number % 10
        number /= 10
        val previous = number % 10
        number /= 10
        bytes[index--] = (last or (previous shl 4)).toByte()
    }
    return bytes
}
fun intToBcd(int: Int, length: Int): ByteArray = longToBcd(int.toLong(), length)

/**
 * The scaled value is truncated, so 12.345 with 2 places becomes 1234.
 */
fun decimalToBcd(decimal: BigDecimal, lengthInBytes: Int, decimalPlaces: Int): ByteArray {
    val long = decimal.multiply(BigDecimal.valueOf(10.0.pow(decimalPlaces))).toLong()
    return longToBcd(long, lengthInBytes)
}

/**
 * One byte per character, such as 12A giving 01 02 0A; a character outside the uppercase alphabet
 * gives 0xFF.
 */
fun digitsToBytes(digits: String) = digits.toCharArray().map { "0123456789ABCDEF".indexOf(it).toByte() }.toByteArray()

/**
 * Big-endian and right-aligned: 258 in 4 bytes gives 00 00 01 02. High bytes that do not fit are
 * dropped, and zero or negative input gives all zeros.
 */
fun intToBytes(int: Int, length: Int): ByteArray {
    var number = int
    val buf = ByteArray(length)
    var i = length - 1
    while (number > 0 && i >= 0) {
        buf[i--] = (number and 0xFF).toByte()
        number = number ushr 8
    }
    return buf
}
