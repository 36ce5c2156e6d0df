package com.s.recovery

import com.s.chain.StepChain
import com.s.ec.TransactionContext
import com.s.ec.FlowHandler
import com.s.state.FlowState
import com.s.steps.ConditionalStep

/**
 * Runs the checks on the flow's recovery data.
 */
class RecoveryHandler : FlowHandler<FlowState> {
    override fun execute(context: TransactionContext<FlowState>) {
        // Read from the flow state once, before the chain runs.
        val data = (context.state() as FlowState).recoveryData.value
        // On any failed check, resets r() on the processing data and finishes the flow.
        val onStepFailed: (RecoveryData) -> Unit = {
            context.processingData().r().reset()
            context.finish()
        }
        // Signed data must match the modulus length before recovery. The later checks read the
        // recovered format, header content, body, static data and tlvs.
        StepChain<RecoveryData>()
            .then(ConditionalStep({ it: RecoveryData -> it.signedData.size == it.modulus.size }, { _: RecoveryData -> }, { onStepFailed(it) }))
            .then { it: RecoveryData -> it.recovered }
            .then(ConditionalStep({ it: RecoveryData -> it.recovered.format.isNotEmpty() }, { _: RecoveryData -> }, onStepFailed))
            .then(ConditionalStep({ it: RecoveryData -> it.header.content.isNotEmpty() }, { _: RecoveryData -> }, { onStepFailed(it) }))
            .then(ConditionalStep({ it: RecoveryData -> it.recovered.body.isNotEmpty() }, { _: RecoveryData -> }, { onStepFailed(it) }))
            .then(ConditionalStep({ it: RecoveryData -> it.staticData.isNotEmpty() }, { _: RecoveryData -> }, { onStepFailed(it) }))
            .then(ConditionalStep({ it: RecoveryData -> it.tlvs.isNotEmpty() }, { _: RecoveryData -> }, { onStepFailed(it) }))
            .onComplete { context.next() }
            .build()
            .run(data)
    }
}
