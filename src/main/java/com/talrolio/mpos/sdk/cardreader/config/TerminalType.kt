package com.talrolio.mpos.sdk.cardreader.config

/** The terminal type (tag 9F35) as its two digits, e.g. "22" for an attended, offline-capable merchant terminal. */
data class TerminalType(val value: String)
