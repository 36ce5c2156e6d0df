package com.lorlatec.sequence;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Gives StepFlow's child context a fresh step state.
 */
public final class StepStateGetter implements ValueGetter<StepStateGetter.StepState> {
    @Override
    public final StepState get(@NotNull TransactionContext<StepState> transactionContext) {
        return new StepState();
    }

    /** The data of StepFlow's child context; its steps keep none. */
    public static final class StepState {
    }
}
