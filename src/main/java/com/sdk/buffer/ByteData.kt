package com.sdk.buffer

import com.s.util.toHex

/** Data that is a run of bytes, shown as their hexadecimal digits. */
interface ByteData {
    fun toByteArray(): ByteArray

    fun toHexString(): String = toByteArray().joinToString("") { it.toHex() }
}
