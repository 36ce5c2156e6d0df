package com.s.ec;

import com.s.pipeline.Handler;
import com.s.pipeline.Sink;
import com.sdk.chain.HandlerChain;
import com.sdk.engine.FlowEngine;

import org.jetbrains.annotations.NotNull;

public interface FlowHandler<Data> extends Handler<TransactionContext<Data>> {
    default void process(@NotNull TransactionContext<Data> transactionContext) { execute(transactionContext); }

    /** The step's work, for steps that name it execute; a step implements process or execute. */
    default void execute(@NotNull TransactionContext<Data> transactionContext) {
        throw new UnsupportedOperationException(getClass().getName() + " implements neither process nor execute");
    }

    default void invoke(@NotNull FlowEngine<? super TransactionContext<Data>> engine, TransactionContext<Data> transactionContext) {
        FlowDispatch.dispatch(this, engine, transactionContext);
    }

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

        public static <Data> void dispatch(@NotNull FlowHandler<Data> flowHandler,
                                           @NotNull FlowEngine<? super TransactionContext<Data>> engine,
                                           @NotNull TransactionContext<Data> ctx) {
            handle(flowHandler, engine, ctx);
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
