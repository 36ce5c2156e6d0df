package com.payment.util

/** The byte read as an unsigned number, 0 to 255. */
fun Byte.toUnsignedInt(): Int = toInt() and 0xFF

/** The bytes as upper-case hex digits, e.g. a version number 0x0002 as "0002". */
fun ByteArray.toDisplayString(): String = joinToString("") { "%02X".format(it.toInt() and 0xFF) }

/** A tag given as hex digits, e.g. "9F4D", as its bytes. */
fun String.toTagBytes(): ByteArray {
    val digits = if (length % 2 != 0) "0$this" else this
    return ByteArray(digits.length / 2) { digits.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
}
