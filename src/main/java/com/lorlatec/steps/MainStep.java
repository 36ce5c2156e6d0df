package com.lorlatec.steps;

import com.lorlatec.sequence.StepStateGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Runs as the main step, after the entry step: it records that it ran in the step state and goes on; run out of order, the
 * sequence fails.
 */
public final class MainStep implements FlowHandler<StepStateGetter.StepState> {
    @Override
    public final void execute(@NotNull TransactionContext<StepStateGetter.StepState> context) {
        StepStateGetter.StepState state = context.getData();
        if (state.stepsRun != 1) {
            context.fail();
            return;
        }
        state.stepsRun = 2;
        context.proceed();
    }
}
