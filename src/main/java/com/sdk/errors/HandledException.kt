package com.sdk.errors

/** A failure that was already dealt with where it happened; the transaction's error handler only records it. */
open class HandledException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
