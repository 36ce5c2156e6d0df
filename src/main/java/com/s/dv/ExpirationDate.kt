/*
 * Reads two or three digit-pair bytes as year, month and an optional day, and builds the Date
 * lazily. When no day is given, it uses the last day of the month.
 */
package com.s.dv

import com.s.clearable.ClearableBytes
import com.s.storage.wipe
import com.s.util.LazyFactory
import com.s.util.hexToBytes
import com.s.util.toHex
import java.util.Calendar
import java.util.Date

/**
 * Data representing a date
 *
 * @property dateBytes year, month and optional day bytes
 */
class ExpirationDate(private val dateBytes: ByteArray?) : ClearableBytes {

    private var yearIndex = 0
    private val monthIndex = 1
    private val dayIndex = 2
    private val baseYear = 2000
    private val fullLength = 3
    private val shortLength = 2
    private val monthOffset = 1

    /**
     * Each value becomes two decimal digits packed into one byte, so year 25 and month 12 give
     * bytes 0x25 0x12.
     */
    constructor(year: Int, month: Int) : this(hexToBytes(String.format("%02d%02d", year, month)))

    private val dateLazy = LazyFactory.create {
        when {
            dateBytes?.size == fullLength -> newCalendar().apply {
                set(Calendar.DAY_OF_MONTH, dateBytes!![dayIndex].toHex().toInt())
            }
            dateBytes?.size == shortLength -> newCalendar().also {
                with(it) {
                    set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
                }
            }
            else -> null
        }?.time
    }

    fun date(): Date? = dateLazy.value

    fun newCalendar(): Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.YEAR, baseYear + dateBytes!![yearIndex].toHex().toInt())
        set(Calendar.MONTH, dateBytes!![monthIndex].toHex().toInt() - monthOffset)
    }

    override fun clear() {
        // Calling date here may first compute the cached Date, which is then set to zero.
        date()?.time = 0L
        dateBytes?.let { dateBytes -> wipe(dateBytes) }
    }

    override fun toByteArray(): ByteArray = dateBytes?.copyOf() ?: byteArrayOf()
}
