package com.core.util

import com.s.dn.ByteInfo
import com.sdk.util.toByteInfoList

/** Hex text to one [ByteInfo] a byte, in order. */
object ByteInfoParser {
    @JvmStatic
    fun parse(hexString: String): List<ByteInfo> = hexString.toByteInfoList()
}
