package com.shared.util

import com.s.dn.ByteInfo
import com.sdk.util.describe
import com.sdk.util.toByteInfoList

/** The text of a configuration object: its class and fields, through [describe]. */
object ToStringFormatter {
    @JvmStatic
    fun format(value: Any): String = describe(value)
}

/** Hex text to one [ByteInfo] a byte, in order. */
fun String.parse(): List<ByteInfo> = toByteInfoList()
