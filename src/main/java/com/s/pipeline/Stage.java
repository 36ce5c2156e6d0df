package com.s.pipeline;

import com.s.k.Pipeline;
import com.s.k.SimplePipeline;
import com.sdk.chain.HandlerChain;
import com.sdk.steps.Step;

import org.jetbrains.annotations.NotNull;

/**
 * A pipeline whose stages are handlers: each subscribed handler becomes the next stage, and it is
 * handed this pipeline as its sink. As a transaction context's step, proceed runs the next stage and
 * complete ends the run.
 */
public class Stage<T> extends SimplePipeline<T> implements HandlerChain<T>, Step<T> {
    @NotNull
    @Override
    public Sink<T> asSink() {
        return this;
    }

    @NotNull
    public Pipeline<T> subscribe(@NotNull Handler<T> handler) {
        return addStage((target, value) -> handler.handle(this, value));
    }

    @Override
    public void proceed(T value) {
        emit(value);
    }

    @Override
    public void complete() {
        reset();
    }
}
