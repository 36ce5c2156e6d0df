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

    default void invoke(@NotNull FlowEngine<? super TransactionContext<Data>> engine, Object transactionContext) {
        FlowDispatch.dispatch(this, engine, (TransactionContext<Data>) transactionContext);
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
                                           @NotNull Sink<? super TransactionContext<Data>> engine,
                                           @NotNull TransactionContext<Data> ctx) {
            handle(flowHandler, engine, ctx);
        }
    }

    /**
     * The handling of a step, for steps that hand their chain on by these names. The chain is the
     * step's own (a pipeline, an executor, a response...); the step runs on the context as
     * {@link FlowDispatch#handle} runs it.
     */
    final class DefaultImpls {
        public static <Data> void handle(@NotNull FlowHandler<Data> flowHandler, @NotNull Object chain,
                                         @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }

        public static <Data> void execute(@NotNull FlowHandler<Data> flowHandler, @NotNull Object chain,
                                          @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }
    }

    /** The same handling, by the name that DuplicateTagCheck calls. */
    final class Defaults {
        public static <Data> void process(@NotNull FlowHandler<Data> flowHandler, @NotNull Object chain,
                                          @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }
    }

    /** The same handling, by the name that the presentation steps call. */
    Runner instance = new Runner();

    final class Runner {
        public <Data> void run(@NotNull FlowHandler<Data> flowHandler, @NotNull Object chain,
                               @NotNull TransactionContext<Data> ctx) {
            flowHandler.process(ctx);
        }
    }
}
