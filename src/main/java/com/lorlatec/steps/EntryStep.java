package com.lorlatec.steps;

import com.lorlatec.sequence.StepStateGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * The entry step, first of StepFlow's sequence: it goes on.
 */
public final class EntryStep implements FlowHandler<StepStateGetter.StepState> {
    @Override
    public final void execute(@NotNull TransactionContext<StepStateGetter.StepState> context) {
        context.proceed();
    }
}
