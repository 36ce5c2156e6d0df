package com.lorlatec.format

import com.sdk.util.describe

/** The text of a kernel data object: its class and fields, through [describe], as com.shared.util's formatter gives it. */
object ToStringFormatter {
    @JvmStatic
    fun format(value: Any): String = describe(value)
}
