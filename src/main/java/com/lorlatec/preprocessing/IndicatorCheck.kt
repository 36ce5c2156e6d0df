package com.lorlatec.preprocessing

import com.s.`as`.ReadinessChecker
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Pre-processing's last check, that a combination is left that allows contactless: the step that [ReadinessChecker] does. */
class IndicatorCheck : FlowHandler<b_2> {
    private val step = ReadinessChecker()

    override fun process(transactionContext: TransactionContext<b_2>) = step.process(transactionContext)
}
