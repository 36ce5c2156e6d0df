package com.sdk.processing

/** The codes of the messages that a step shows when it stops the transaction. */
object ErrorCodes {
    /** A data object read from the card failed its check. */
    const val INVALID_DATA = 2
}
