package com.s.ec;

import com.s.pipeline.Handler;
import com.s.pipeline.Sink;
import com.sdk.chain.HandlerChain;

import org.jetbrains.annotations.NotNull;

public interface FlowHandler<Data> extends Handler<TransactionContext<Data>> {
    void process(@NotNull TransactionContext<Data> transactionContext);

    @Override
    default void handle(@NotNull HandlerChain<? super TransactionContext<Data>> chain, TransactionContext<Data> transactionContext) {
        FlowDispatch.handle(this, chain, transactionContext);
    }

    final class FlowDispatch {
        public static <Data> void handle(@NotNull FlowHandler<Data> flowHandler,
                                         @NotNull Sink<? super TransactionContext<Data>> sink,
                                         @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }
    }

    /** The handling of a step, for steps that hand their chain on by this name. */
    final class DefaultImpls {
        public static <Data> void handle(@NotNull FlowHandler<Data> flowHandler,
                                         @NotNull HandlerChain<? super TransactionContext<Data>> chain,
                                         @NotNull TransactionContext<Data> ctx) {
            FlowDispatch.handle(flowHandler, chain, ctx);
        }
    }
}
