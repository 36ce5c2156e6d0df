package com.lorlatec.hold

import com.lorlatec.prompt.PromptState
import com.s.ec.TransactionContext

/** What [TimeoutStep] does once its hold time is over: the flow goes on from the step. */
class TimeoutAction(
    @Suppress("UNUSED_PARAMETER") context: TransactionContext<PromptState>,
    @Suppress("UNUSED_PARAMETER") step: TimeoutStep,
    private val flow: TransactionContext<PromptState>
) : () -> Unit {
    override fun invoke() {
        flow.proceed()
    }
}
