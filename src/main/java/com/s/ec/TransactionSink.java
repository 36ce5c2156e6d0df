/*
 * Pipeline stage over transaction contexts that also serves as its own sink. withHandler registers
 * a handler with Stage and returns this, so registrations can be chained.
 */
package com.s.ec;

import com.s.pipeline.Handler;
import com.s.k.Pipeline;
import com.s.pipeline.Sink;
import com.s.pipeline.Stage;

import org.jetbrains.annotations.NotNull;

public final class TransactionSink<Data> extends Stage<TransactionContext<Data>> {
    @Override
    public final Sink<TransactionContext<Data>> asSink() {
        return this;
    }

    @NotNull
    public final TransactionSink<Data> withHandler(@NotNull Handler<TransactionContext<Data>> pipeline) {
        super.subscribe(pipeline);
        return this;
    }

    @Override
    public final Pipeline subscribe(Handler handler) {
        // The raw subscribe is routed through withHandler, so the handler's type goes unchecked.
        return withHandler(handler);
    }
}
