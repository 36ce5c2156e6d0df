package com.runtime.util

import com.s.util.ByteCodec
import com.sdk.util.describe

/** This object's class and fields, through [describe]. */
fun Any.formatToString(): String = describe(this)

/** The bytes as upper-case hex. */
fun ByteArray.toHexString(): String = ByteCodec.toHexString(this)

/** The byte read as unsigned, 0..255. */
fun Byte.toPositiveInt(): Int = toInt() and 0xFF
