package com.sdk.oda

import com.s.dn.ByteInfo
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.sdacontext.SdaContext

/**
 * Last step of the verification of signed dynamic application data: when it did not verify, sets
 * "dynamic data authentication failed" (byte 1, b4) in the terminal verification results. The
 * transaction goes on either way; the terminal's action analysis weighs the result.
 */
class OdaResultStep : FlowHandler<SdaContext> {
    override fun execute(transactionContext: TransactionContext<SdaContext>) {
        if (!transactionContext.data().verified) {
            transactionContext.processingData().r().byte1Flags.set(ByteInfo.Bit.FOURTH, true)
        }
        transactionContext.proceed()
    }
}
