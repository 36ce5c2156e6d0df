package com.lorlatec.util

/** The text of the kernel steps' data classes: their class and fields, through [com.sdk.util.describe]. */
object Describer {
    @JvmStatic
    fun describe(value: Any): String = com.sdk.util.describe(value)
}
