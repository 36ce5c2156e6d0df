package com.lorlatec.fci

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.fcidata.FciTlvs
import com.lorlatec.flow.FlowCallback

/**
 * Completes when the application label TLV is present with content, rejects otherwise.
 */
class ApplicationLabelCheck : FlowHandler {
    override fun execute(context: TransactionContext<*>) {
        val tlv = (context.input() as FciTlvs).applicationLabel
        val applicationLabel = EmvTag.APPLICATION_LABEL
        applicationLabel.tagValue()

        // Also rejects a TLV carrying any tag other than the application label tag. Only null
        // content counts as empty here.
        if (tlv == null
                || tlv.tag != applicationLabel.tagValue()
                || tlv.content == null) {
            // Application label missing or empty
            context.reject()
        } else {
            context.complete()
        }
    }

    override fun process(callback: FlowCallback, o: Any?) =
            super.process(callback, o as TransactionContext<*>)
}
