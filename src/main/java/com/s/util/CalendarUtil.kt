package com.s.util

import java.util.Calendar

/** Dates as cards write them: a two-digit year and a month. */
object CalendarUtil {
    /**
     * A copy of [calendar] moved to the end of month [month] (1 to 12) of year 2000 + [year]: the
     * last moment a date written so is valid.
     */
    @JvmStatic
    fun offset(calendar: Calendar, year: Int, month: Int): Calendar {
        val result = calendar.clone() as Calendar
        result.set(Calendar.DAY_OF_MONTH, 1)
        result.set(Calendar.YEAR, 2000 + year)
        result.set(Calendar.MONTH, month - 1)
        result.set(Calendar.DAY_OF_MONTH, result.getActualMaximum(Calendar.DAY_OF_MONTH))
        result.set(Calendar.HOUR_OF_DAY, 23)
        result.set(Calendar.MINUTE, 59)
        result.set(Calendar.SECOND, 59)
        return result
    }
}
