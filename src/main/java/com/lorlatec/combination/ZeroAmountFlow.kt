/*
 * When the authorized amount is zero, marks each AID transaction as zero amount allowed or not
 * allowed from its combination configuration, then completes the context. Configurations whose
 * offline allowance flag is true are left unmarked.
 */
package com.lorlatec.combination

import com.talrolio.mpos.sdk.transaction.processing.CombinationSelectionData
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.flow.FlowCallback

class ZeroAmountFlow : FlowHandler<CombinationSelectionData> {
    override fun execute(context: TransactionContext<CombinationSelectionData>) {
        val selection = context.input() as CombinationSelectionData
        context.getTransactionData()

        selection.combinationConfigurations.forEach { combinationConfigurationAidTransaction ->
            val (combinationConfiguration, aidTransaction) = combinationConfigurationAidTransaction

            // Only a literal true counts here, so null or false leaves the configuration eligible
            // for marking.
            val disableForNonCVM = (combinationConfiguration.zeroAmountAllowedForOfflineAllowed == true)

            // Zero amount without offline allowance: flag the AID by its zero amount setting
            if (selection.transactionData.amountAuthorized.isEqualTo(0.0) && !disableForNonCVM) {
                // A null setting falls to the allowed branch, since only an explicit false marks
                // the AID as not allowed.
                if (combinationConfiguration.zeroAmountAllowed == false) {
                    aidTransaction.markZeroAmountNotAllowed(true)
                } else {
                    aidTransaction.markZeroAmountAllowed(true)
                }
            }
        }

        // Runs once after every configuration is checked, even when the amount is not zero.
        context.complete()
    }

    fun process(callback: FlowCallback<TransactionContext<CombinationSelectionData>>, o: Any?) =
            FlowHandler.FlowDispatch.handle(this, callback, o as TransactionContext<CombinationSelectionData>)
}
