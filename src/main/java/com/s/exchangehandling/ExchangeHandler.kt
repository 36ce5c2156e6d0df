package com.s.exchangehandling

import com.s.chain.StepChain
import com.s.exchange.ExchangeData
import com.s.ec.TransactionContext
import com.s.ec.FlowHandler
import com.s.state.FlowState
import com.s.steps.ConditionalStep

/**
 * Runs the exchange steps on the flow's exchange data and stores the result in the flow state.
 */
class ExchangeHandler : FlowHandler<FlowState> {
    override fun execute(context: TransactionContext<FlowState>) {
        // Shared failure path for every check below: resets r() on the processing data and
        // finishes the flow.
        val onStepFailed: (ExchangeData) -> Unit = {
            context.processingData().r().reset()
            context.processingData().r()
            context.finish()
        }
        // Checks alternate between a non-empty response and a non-null result, and any failing
        // check goes to onStepFailed.
        StepChain<ExchangeData>()
            .then(ConditionalStep({ data: ExchangeData -> data.response().data.isNotEmpty() }, { data: ExchangeData -> data.response() }, { onStepFailed(it) }))
            .then { data: ExchangeData -> data.response() }
            .then(ConditionalStep({ data: ExchangeData -> data.result() != null }, { data: ExchangeData -> data.result() }, onStepFailed))
            .then { data: ExchangeData -> data.result() }
            .then(ConditionalStep({ data: ExchangeData -> data.response().data.isNotEmpty() }, { data: ExchangeData -> data.result() }, { onStepFailed(it) }))
            .then(ConditionalStep({ data: ExchangeData -> data.result() != null }, { data: ExchangeData -> data.response() }, { onStepFailed(it) }))
            .then(ConditionalStep({ data: ExchangeData -> data.response().data.isNotEmpty() }, { data: ExchangeData -> data.result() }, { onStepFailed(it) }))
            .then(ConditionalStep({ data: ExchangeData -> data.result() != null }, { data: ExchangeData -> data.response() }, { onStepFailed(it) }))
            .onComplete { data: ExchangeData ->
                data.response().data
                data.result()
                (context.state() as FlowState).result = data.result()
                // Called only after the result has been stored in the flow state.
                context.next()
            }
            .build()
            .run((context.state() as FlowState).exchangeData.value)
    }
}
