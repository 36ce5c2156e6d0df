/*
 * Reads the application label from the FCI TLVs and ends the step as rejected or completed. Its
 * process method casts the input and hands this handler to the shared flow dispatch.
 */
package com.lorlatec.fci

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.fcidata.FciTlvs
import com.lorlatec.flow.FlowCallback

/**
 * Completes when the application label TLV is present with content, rejects otherwise.
 */
class ApplicationLabelCheck : FlowHandler<FciTlvs> {
    override fun execute(context: TransactionContext<FciTlvs>) {
        val tlv = (context.input() as FciTlvs).applicationLabel
        val applicationLabel = EmvTag.APPLICATION_LABEL
        applicationLabel.tagValue()

        // The tag comparison rejects a TLV stored in the label field under a different tag. Only a
        // null content is rejected here, so non-null empty content completes.
        if (tlv == null
                || tlv.tag != applicationLabel.tagValue()
                || tlv.content == null) {
            // Application label missing or empty
            context.reject()
        } else {
            context.complete()
        }
    }

    /**
     * An input that is not a TransactionContext throws ClassCastException, and the type argument
     * is not checked at run time.
     */
    fun process(callback: FlowCallback<TransactionContext<FciTlvs>>, o: Any?) =
            FlowHandler.FlowDispatch.handle(this, callback, o as TransactionContext<FciTlvs>)
}
