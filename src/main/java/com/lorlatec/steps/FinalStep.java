package com.lorlatec.steps;

import com.lorlatec.sequence.StepStateGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The final step, after the main step: it goes on, which ends the sequence.
 */
public final class FinalStep implements FlowHandler<StepStateGetter.StepState> {
    @Override
    public final void execute(@NotNull TransactionContext<StepStateGetter.StepState> context) {
        context.proceed();
    }
}
