package com.s.util

/** The bytes as upper-case hex, two digits a byte. */
fun bytesToHex(bytes: ByteArray): String = ByteCodec.toHexString(bytes)
