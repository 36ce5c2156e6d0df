package com.lorlatec.format

/** The text of a kernel data object: its class and fields, as com.shared.util's formatter gives it. */
typealias ToStringFormatter = com.shared.util.ToStringFormatter
