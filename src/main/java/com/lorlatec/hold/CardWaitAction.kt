package com.lorlatec.hold

import com.lorlatec.prompt.PromptState
import com.s.ec.TransactionContext
import com.sdk.scheduling.Task

/**
 * What [CardWaitStep] does once a card comes: the timeout no longer applies, and the flow goes on
 * from the step.
 */
class CardWaitAction(
    @Suppress("UNUSED_PARAMETER") step: CardWaitStep,
    private val timeout: Task<Unit>,
    private val context: TransactionContext<PromptState>
) : () -> Unit {
    override fun invoke() {
        timeout.cancel()
        context.proceed()
    }
}
