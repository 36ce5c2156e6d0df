package com.lorlatec.flow;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The steps of a child flow, in the order they are added by then: a context run on it starts the
 * first, and each step that proceeds runs the next; a step that stops or halts ends the chain.
 */
public final class FlowChain<Data> extends Stage<TransactionContext<Data>> {
    /** Adds a step; its data type is the flow's, whichever type argument the chain was named with. */
    @NotNull
    @SuppressWarnings("unchecked")
    public final FlowChain<Data> then(@NotNull Handler<?> step) {
        subscribe((Handler<TransactionContext<Data>>) step);
        return this;
    }
}
