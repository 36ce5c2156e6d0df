package com.sdk.util

import java.util.Calendar
import java.util.Date

/** EMV dates: YYMMDD as numeric data, three bytes, in the terminal's time zone. */
object EmvDates {
    @JvmStatic
    fun encode(date: Date): ByteArray {
        val calendar = Calendar.getInstance().apply { time = date }
        val yymmdd = (calendar.get(Calendar.YEAR) % 100) * 10000 +
                (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        return NumericEncoding.encode(yymmdd, 3)
    }
}
