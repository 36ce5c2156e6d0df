package com.lorlatec.processing

import com.lorlatec.combinations.CombinationDataGetter
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData

/** Gives pre-processing its data: the transaction with its configured combinations, as [CombinationDataGetter] builds them. */
class PreprocessingResultGetter : ValueGetter<PreprocessingData> {
    private val combinations = CombinationDataGetter()

    @Suppress("UNCHECKED_CAST")
    override fun get(transactionContext: TransactionContext<PreprocessingData>): PreprocessingData =
        combinations.get(transactionContext as TransactionContext<Any?>) as PreprocessingData
}
