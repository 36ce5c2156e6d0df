package com.sdk.apdu;

import com.s.ec.TransactionContext;
import com.sdk.processing.FlowEvents;
import com.sdk.steps.Step;

import org.jetbrains.annotations.NotNull;

/**
 * The flow of a transaction's card commands and their handling: a transaction context that runs
 * it runs the chain of handlers that a FlowConfigurator added, in order.
 */
public final class ApduFlow<Data> implements Step<TransactionContext<Data>> {
    @NotNull
    private FlowEvents<Data> handlers = new FlowEvents<>();

    /** Sets the flow's handlers, all in one chain. */
    public final void addHandlers(@NotNull FlowEvents<Data> chain) {
        handlers = chain;
    }

    @Override
    public final void start(TransactionContext<Data> value) {
        handlers.start(value);
    }

    @Override
    public final void proceed(TransactionContext<Data> value) {
        handlers.proceed(value);
    }

    @Override
    public final boolean isDone() {
        return handlers.isDone();
    }

    @Override
    public final void complete() {
        handlers.complete();
    }
}
