package com.gardatia.core

/**
 * Card data that can be wiped once it is no longer needed.
 */
interface Clearable {
    fun clear()
}
