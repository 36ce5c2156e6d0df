package com.sdk.data

/** Card data that can wipe its sensitive contents once they are no longer needed. */
interface DataFormat {
    fun clear()
}
