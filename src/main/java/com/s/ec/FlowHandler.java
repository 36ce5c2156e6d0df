package com.s.ec;

import com.s.pipeline.Handler;
import com.s.pipeline.Sink;

import org.jetbrains.annotations.NotNull;

public interface FlowHandler<Data> extends Handler<TransactionContext<Data>> {
    void process(@NotNull TransactionContext<Data> transactionContext);

    @Override
    default void handle(@NotNull Sink<? super TransactionContext<Data>> sink, TransactionContext<Data> transactionContext) {
        FlowDispatch.handle(this, sink, transactionContext);
    }

    final class FlowDispatch {
        public static <Data> void handle(@NotNull FlowHandler<Data> flowHandler,
                                         @NotNull Sink<? super TransactionContext<Data>> sink,
                                         @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }
    }
}
