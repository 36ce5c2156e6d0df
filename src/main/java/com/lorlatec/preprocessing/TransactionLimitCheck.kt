package com.lorlatec.preprocessing

import com.s.`as`.ContactlessLimitAdjuster
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Pre-processing's reader contactless transaction limit check: the step that [ContactlessLimitAdjuster] does. */
class TransactionLimitCheck : FlowHandler<b_2> {
    private val step = ContactlessLimitAdjuster()

    override fun process(transactionContext: TransactionContext<b_2>) = step.process(transactionContext)
}
