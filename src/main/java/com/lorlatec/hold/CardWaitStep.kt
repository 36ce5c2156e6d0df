package com.lorlatec.hold

import com.s.ec.FlowHandler
import com.lorlatec.flow.Outcome
import com.s.ec.TransactionContext
import com.lorlatec.prompt.PromptState
import com.lorlatec.slice.Slice

class CardWaitStep : FlowHandler {

    override fun handle(s: TransactionContext) {
        val timeoutMillis = (s.data() as PromptState).timeoutMillis
        // The timer starts before listening, so a reader that never responds still ends with
        // TIMEOUT.
        val request = s.scheduleAfter(timeoutMillis) {
            s.finish(Outcome.TIMEOUT)
        }
        // The timeout handle goes to the action along with this step.
        s.reader().listen(CardWaitAction(this, request, s))
    }

    override fun attach(slice: Slice, s: TransactionContext) =
        super.attach(slice, s)
}
