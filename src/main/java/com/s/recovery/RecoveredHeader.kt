package com.s.recovery

/**
 * The card's dynamic data at the head of recovered data, as long as its length field says.
 */
class RecoveredHeader(val content: ByteArray)
