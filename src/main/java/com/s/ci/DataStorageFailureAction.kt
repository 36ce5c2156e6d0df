package com.s.ci

import com.s.ec.TransactionContext

/** A write of the data storage that the card refused ends the transaction as failed; the templates written before stay counted. */
internal class DataStorageFailureAction(private val context: TransactionContext<*>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        context.fail()
    }
}
