package com.lorlatec.preprocessing

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.talrolio.mpos.sdk.transaction.processing.b_2

/**
 * Pre-processing's status check (EMV contactless Book A): a combination that supports the status
 * check has it requested when the amount authorised is a single unit of currency.
 */
class StatusCheck : FlowHandler<b_2> {
    override fun process(transactionContext: TransactionContext<b_2>) {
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
