package com.shared.data

/** Card data whose bytes are wiped from memory once they are no longer needed. */
interface Wipeable : ByteArrayConvertible {
    fun clear()
}
