package com.s.flow;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The steps of a child transaction context, in the order they are added by then: each step runs
 * when the one before it calls next, and a step that completes or fails ends the chain.
 */
public final class StepChain<Data> extends Stage<TransactionContext<Data>> {
    @NotNull
    public final StepChain<Data> then(@NotNull Handler<TransactionContext<Data>> step) {
        super.subscribe(step);
        return this;
    }
}
