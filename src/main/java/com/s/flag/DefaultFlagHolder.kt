package com.s.flag

/** A [FlagHolder] keeping its flag in a field; off until set. */
class DefaultFlagHolder : FlagHolder {
    private var flag = false

    override fun setFlag(value: Boolean) {
        flag = value
    }
}
