package com.galvevik.util

import com.sdk.util.describe

/** Writes an object as its class name and its fields, e.g. `LengthRule(name=AFL, range=4..252)`, through [describe]. */
object ObjectFormatter {
    @JvmStatic
    fun format(target: Any): String = describe(target)
}
