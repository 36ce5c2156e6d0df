package com.lorlatec.secure

/** Card data that is wiped once it is no longer needed. */
interface Clearable {
    fun clear()
}
