package com.sdk.processing;

import com.s.ec.TransactionContext;
import com.s.pipeline.Handler;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

/**
 * The handlers of a flow, in the order they are added by then: each runs when the one before it
 * goes on, and one that completes or fails ends the flow.
 */
public final class FlowEvents<Data> extends Stage<TransactionContext<Data>> {
    @NotNull
    public final FlowEvents<Data> then(@NotNull Handler<TransactionContext<Data>> handler) {
        super.subscribe(handler);
        return this;
    }
}
