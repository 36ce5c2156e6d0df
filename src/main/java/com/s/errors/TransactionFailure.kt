package com.s.errors

/** A transaction that failed outside its own block; the cause is the error that stopped it. */
class TransactionFailure(cause: Throwable) : Exception(cause)
