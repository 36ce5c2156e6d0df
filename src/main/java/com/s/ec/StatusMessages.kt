package com.s.ec

/** The codes of the status messages that a transaction's context shows by itself. */
object StatusMessages {
    /** A step failed with an error that no one handled. */
    const val ERROR = 1
}
