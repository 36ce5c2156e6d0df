package com.lorlatec.sequence;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Gives StepFlow's child context a fresh step state: which of the entry, main and final steps has
 * run, so each step can tell that the one before it ran.
 */
public final class StepStateGetter implements ValueGetter<StepStateGetter.StepState> {
    @Override
    public final StepState get(@NotNull TransactionContext<StepState> transactionContext) {
        return new StepState();
    }

    /** The steps of the sequence that have run, in order: 0 none, 1 entry, 2 main, 3 final. */
    public static final class StepState {
        public int stepsRun;
    }
}
