package com.s.flag

/** Holds one on/off flag. */
interface FlagHolder {
    fun setFlag(value: Boolean)
}
