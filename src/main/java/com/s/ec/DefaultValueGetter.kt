package com.s.ec

/** Gives a child context, as its data, the transaction state that the context itself is. */
class DefaultValueGetter<Data> : ValueGetter<Data> {
    @Suppress("UNCHECKED_CAST")
    override fun get(transactionContext: TransactionContext<Data>): Data = transactionContext as Data
}
