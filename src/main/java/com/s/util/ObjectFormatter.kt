package com.s.util

import com.sdk.util.describe

/** The text of a data object: its class and fields, through [describe]. */
object ObjectFormatter {
    @JvmStatic
    fun format(value: Any): String = describe(value)
}
