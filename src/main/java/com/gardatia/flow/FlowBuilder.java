package com.gardatia.flow;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The steps of a child flow, in the order they are added: a context run on it starts the first,
 * and each step that proceeds runs the next.
 */
public final class FlowBuilder<Data> extends Stage<TransactionContext<Data>> {
    /** Adds a step; its data type is the flow's, whichever type argument the builder was named with. */
    @NotNull
    @SuppressWarnings("unchecked")
    public final FlowBuilder<Data> add(@NotNull Handler<?> step) {
        subscribe((Handler<TransactionContext<Data>>) step);
        return this;
    }
}
