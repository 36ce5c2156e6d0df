package com.sdk.flow

import com.s.ec.TransactionContext
import com.s.ec.ValueGetter

/** Gives a child flow the data of its parent's step, as it is. */
class CompositeStepContext<Data>(private val value: Data) : ValueGetter<Data> {
    override fun get(transactionContext: TransactionContext<Data>): Data = value
}
