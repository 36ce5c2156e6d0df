package com.s.codec

import com.s.util.DateUtils
import com.s.util.hexToBytes
import java.util.Date

/** A date as EMV's transaction date (tag 9A) holds it: YYMMDD in packed BCD, three bytes. */
object BcdDate {
    fun encode(date: Date): ByteArray = hexToBytes(DateUtils.formatDate(date))
}
