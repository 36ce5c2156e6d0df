package com.lorlatec.steps;

import com.lorlatec.sequence.StepStateGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Runs as the final step, after the main step: it records that it ran in the step state and goes
 * on, which ends the sequence; run out of order, the sequence fails.
 */
public final class FinalStep implements FlowHandler<StepStateGetter.StepState> {
    @Override
    public final void execute(@NotNull TransactionContext<StepStateGetter.StepState> context) {
        StepStateGetter.StepState state = context.getData();
        if (state.stepsRun != 2) {
            context.fail();
            return;
        }
        state.stepsRun = 3;
        context.proceed();
    }
}
