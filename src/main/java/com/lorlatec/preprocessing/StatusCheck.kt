package com.lorlatec.preprocessing

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData

/**
 * Pre-processing's status check (EMV contactless Book A): a combination that supports the status
 * check has it requested when the amount authorised is a single unit of currency.
 */
class StatusCheck : FlowHandler<PreprocessingData> {
    override fun process(transactionContext: TransactionContext<PreprocessingData>) {
        val data = transactionContext.data()
        val singleUnit = data.b.amountAuthorized.isEqualTo(1.0)
        data.a.forEach { (combination, indicators) ->
            if (combination.statusCheckSupported == true && singleUnit) {
                indicators.setStatusCheckRequested(true)
            }
        }
        transactionContext.proceed()
    }
}
