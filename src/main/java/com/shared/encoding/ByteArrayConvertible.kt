package com.shared.encoding

import com.s.bytes.ByteSource

/** Something written as bytes, e.g. a command APDU or one of its parts. */
interface ByteArrayConvertible : ByteSource {
    companion object {
        /** The bytes of [convertible] as upper-case hex. */
        fun hexStringOf(convertible: ByteArrayConvertible): String = ByteSource.DefaultImpls.toHexString(convertible)
    }
}
