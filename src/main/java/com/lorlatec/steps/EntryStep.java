package com.lorlatec.steps;

import com.lorlatec.sequence.StepStateGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Runs as the entry step, first of the sequence: it records that it ran in the step state and goes on; run out of order, the
 * sequence fails.
 */
public final class EntryStep implements FlowHandler<StepStateGetter.StepState> {
    @Override
    public final void execute(@NotNull TransactionContext<StepStateGetter.StepState> context) {
        StepStateGetter.StepState state = context.getData();
        if (state.stepsRun != 0) {
            context.fail();
            return;
        }
        state.stepsRun = 1;
        context.proceed();
    }
}
