/*
 * Applies the same presence, tag and content test to the FCI's DF name, then rejects or completes
 * the step.
 */
package com.lorlatec.fci

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.lorlatec.fcidata.FciTlvs
import com.lorlatec.flow.FlowCallback

/**
 * Completes when the dedicated file name TLV is present with content, rejects otherwise.
 */
class DfNameCheck : FlowHandler<FciTlvs> {
    override fun execute(context: TransactionContext<FciTlvs>) {
        val tlv = (context.input() as FciTlvs).dfName
        val dfNameTag = EmvTag.DEDICATED_FILE_DF_NAME.tagValue()
        // The tag must equal the DF name tag exactly. A null content rejects, while non-null empty
        // content completes.
        if (tlv == null
                || tlv.tag != dfNameTag
                || tlv.content == null) {
            context.reject()
        } else {
            context.complete()
        }
    }

    /**
     * Same unchecked cast as the other FCI checks, so a wrong context type argument is not caught
     * here.
     */
    fun process(callback: FlowCallback<TransactionContext<FciTlvs>>, o: Any?) =
            FlowHandler.FlowDispatch.handle(this, callback, o as TransactionContext<FciTlvs>)
}
