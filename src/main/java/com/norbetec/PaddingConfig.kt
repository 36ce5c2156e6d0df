package com.norbetec

/**
 * How [TlvProcessor] fits a value to the length asked for: the size of a value that counts as
 * empty, and the byte that pads on the right.
 */
class PaddingConfig(val emptySize: Int = 0, val padByte: Int = 0xFF)
