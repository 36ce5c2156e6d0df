package com.payment.card

/** The card feature descriptor that the terminal holds, as its bytes. */
class FeatureDescriptor(private val bytes: ByteArray) {
    /** A copy, so callers cannot alter the descriptor. */
    fun toByteArray(): ByteArray = bytes.copyOf()
}
