package com.s.dt

/**
 * The BER length field of a data object: the value's length ([payloadSize]) and the number of
 * bytes the length field itself takes ([bytesUsedForLength]).
 */
data class LengthInfo(val payloadSize: Int = 0, val bytesUsedForLength: Int = 0) {
    /** The bytes between the tag and the value. */
    fun headerSize(): Int = bytesUsedForLength
}
