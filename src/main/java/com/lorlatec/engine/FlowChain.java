package com.lorlatec.engine;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The steps of a child flow, in the order they are added by then: each step runs when the one
 * before it proceeds.
 */
public class FlowChain<Data> extends Stage<TransactionContext<Data>> {
    @NotNull
    @SuppressWarnings("unchecked")
    public final FlowChain<Data> then(@NotNull Handler<?> step) {
        subscribe((Handler<TransactionContext<Data>>) step);
        return this;
    }
}
