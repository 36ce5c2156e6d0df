package com.s.util

import com.sdk.util.describe

/** The text of a data object: its class and fields, through [describe]. */
object Describer {
    @JvmStatic
    fun describe(value: Any): String = com.sdk.util.describe(value)
}
