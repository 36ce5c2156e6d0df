package com.lorlatec.preprocessing

import com.lorlatec.combination.ZeroAmountFlow
import com.lorlatec.flow.FlowBuilder
import com.s.ec.ConstantValueGetter
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData

/**
 * Pre-processing's zero amount check: runs [ZeroAmountFlow] as a child flow on the same data, so
 * that the checks after it run once it has marked every combination.
 */
class AmountCheck : FlowHandler<PreprocessingData> {
    override fun process(transactionContext: TransactionContext<PreprocessingData>) {
        transactionContext.buildChild(ConstantValueGetter(transactionContext.data()), FlowBuilder<PreprocessingData>().add(ZeroAmountFlow()))
    }
}
