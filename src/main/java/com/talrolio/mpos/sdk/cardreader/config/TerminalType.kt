package com.talrolio.mpos.sdk.cardreader.config

import com.s.util.hexToBytes

/** The terminal type (tag 9F35) as its two digits, e.g. "22" for an attended, offline-capable merchant terminal. */
data class TerminalType(val value: String) {
    /** The value of tag 9F35. */
    val emvValue: ByteArray get() = hexToBytes(value)
}
