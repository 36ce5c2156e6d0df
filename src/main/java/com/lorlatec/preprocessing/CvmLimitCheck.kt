package com.lorlatec.preprocessing

import com.s.`as`.CvmLimitAdjuster
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/** Pre-processing's reader CVM required limit check: the step that [CvmLimitAdjuster] does. */
class CvmLimitCheck : FlowHandler<b_2> {
    private val step = CvmLimitAdjuster()

    override fun process(transactionContext: TransactionContext<b_2>) = step.process(transactionContext)
}
