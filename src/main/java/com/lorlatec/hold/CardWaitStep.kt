/*
 * Waits for a card. It first schedules a finish with Outcome.TIMEOUT after the prompt state's
 * timeoutMillis, then starts reader listening through a CardWaitAction, which is given the
 * scheduled request and the context.
 */
package com.lorlatec.hold

import com.s.ec.FlowHandler
import com.lorlatec.flow.Outcome
import com.s.ec.TransactionContext
import com.lorlatec.prompt.PromptState
import com.lorlatec.slice.Slice

class CardWaitStep : FlowHandler<PromptState> {

    override fun execute(s: TransactionContext<PromptState>) {
        val timeoutMillis = (s.data() as PromptState).timeoutMillis
        val request = s.scheduleAfter(timeoutMillis) {
            s.finish(Outcome.TIMEOUT)
        }
        s.reader().listen(CardWaitAction(this, request, s))
    }

    fun attach(slice: Slice, s: TransactionContext<PromptState>) =
        FlowHandler.FlowDispatch.handle(this, slice, s)
}
