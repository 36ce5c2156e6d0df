package com.lorlatec.preprocessing

import com.s.`as`.FloorLimitAdjuster
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Pre-processing's reader contactless floor limit check: the step that [FloorLimitAdjuster] does. */
class FloorLimitCheck : FlowHandler<b_2> {
    private val step = FloorLimitAdjuster()

    override fun process(transactionContext: TransactionContext<b_2>) = step.process(transactionContext)
}
