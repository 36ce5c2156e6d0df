/*
 * Starts offline data authentication only when signed dynamic application data is in the
 * transaction's tag store. It then runs a child flow of five steps in order: init, issuer key
 * recovery, ICC key recovery, signature check and result. Without that tag, the parent simply
 * proceeds.
 */
package com.sdk.sda

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.flow.FlowBuilder
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import java.util.Random

internal class SdaVerificationStep : FlowHandler<Any?> {

    override fun execute(s: TransactionContext<Any?>) {

        // Check SIGNED_DYNAMIC_APPLICATION_DATA presence
        val sda: Tlv? = s.tlvStore().find(As.SIGNED_DYNAMIC_APPLICATION_DATA.Build())
        // The content is read but not used
        sda?.content

        when {
            // Absent tag: proceed at once and build no child flow.
            sda == null -> {
                s.proceed()
            }
            else -> {
                val sdaStepContext = FlowBuilder()
                        .add(com.sdk.oda.OdaInitStep())
                        .add(com.sdk.issuer.IssuerKeyRecoveryStep())
                        .add(com.sdk.icc.IccKeyRecoveryStep())
                        .add(com.sdk.signature.SignatureVerificationStep())
                        .add(com.sdk.oda.OdaResultStep())
                        .onDone { it.proceed() }
                        .asSink()

                // The child runs in a new SdaContext, not the parent's data; the sink's onDone
                // calls proceed on its lambda argument rather than on s.
                s.buildChild(com.sdk.sdacontext.SdaContext(), sdaStepContext)
            }
        }
    }

    companion object {
        // Returns a cached random value that is refreshed every 5841448 calls
        fun nextSeed(): Int {
            val period = callCounter++ % 5841448
            if (period == 0) seed = Random().nextInt(1544714017)
            return seed
        }
        var seed: Int = 0
        var callCounter = 0
    }

}
