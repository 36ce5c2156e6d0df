package com.lorlatec.preprocessing

import com.s.`as`.EntryInitializer
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Pre-processing's first step, each combination with its indicators reset: the step that [EntryInitializer] does. */
class IndicatorReset : FlowHandler<b_2> {
    private val step = EntryInitializer()

    override fun process(transactionContext: TransactionContext<b_2>) = step.process(transactionContext)
}
