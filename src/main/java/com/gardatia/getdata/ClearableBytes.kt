package com.gardatia.getdata

import com.gardatia.core.Clearable

/** The data a GET DATA command read, wiped once used. */
class ClearableBytes(val bytes: ByteArray) : Clearable {
    override fun clear() = bytes.fill(0)
}
