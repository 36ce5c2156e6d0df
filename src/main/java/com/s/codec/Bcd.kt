package com.s.codec

import com.s.util.ByteCodec
import java.math.BigDecimal

/** Packed BCD amounts: the digits as a number with [decimalCount] decimals, e.g. 00 12 34 with 2 gives 12.34. */
fun bcdToDouble(bytes: ByteArray, decimalCount: Int): Double = ByteCodec.bcdToDouble(bytes, decimalCount)

/** The digits of packed BCD bytes, two a byte, leading zeros kept: 00 12 34 gives "001234". */
fun bcdToText(bytes: ByteArray): String = ByteCodec.toHexString(bytes)

/** The amount as packed BCD in [lengthInBytes] bytes, with [decimalPlaces] decimals kept. */
fun decimalToBcd(decimal: BigDecimal, lengthInBytes: Int, decimalPlaces: Int): ByteArray =
    com.s.util.decimalToBcd(decimal, lengthInBytes, decimalPlaces)
