package com.core.util

import com.sdk.util.describe

/** The text of a configuration object: its class and fields, through [describe]. */
object ObjectFormatter {
    @JvmStatic
    fun format(value: Any): String = describe(value)
}
