package com.lorlatec.processing

import com.lorlatec.combinations.CombinationDataGetter
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Gives pre-processing its data: the transaction with its configured combinations, as [CombinationDataGetter] builds them. */
class PreprocessingResultGetter : ValueGetter<b_2> {
    private val combinations = CombinationDataGetter()

    @Suppress("UNCHECKED_CAST")
    override fun get(transactionContext: TransactionContext<b_2>): b_2 =
        combinations.get(transactionContext as TransactionContext<Any?>) as b_2
}
