package com.lorlatec.preprocessing

import com.lorlatec.combination.ZeroAmountFlow
import com.lorlatec.flow.FlowBuilder
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/**
 * Pre-processing's zero amount check: runs [ZeroAmountFlow] as a child flow on the same data, so
 * that the checks after it run once it has marked every combination.
 */
class AmountCheck : FlowHandler<b_2> {
    override fun process(transactionContext: TransactionContext<b_2>) {
        transactionContext.buildChild(ConstantValueGetter(transactionContext.data()), FlowBuilder<b_2>().add(ZeroAmountFlow()))
    }
}
