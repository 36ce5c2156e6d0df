package com.s.util

/** The text of a data object, under the name that the TLV holder calls: [com.sdk.util.DataStrings]. */
typealias Describer = com.sdk.util.DataStrings
