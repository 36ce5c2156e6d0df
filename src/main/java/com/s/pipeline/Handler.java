package com.s.pipeline;

import com.sdk.chain.HandlerChain;

import org.jetbrains.annotations.NotNull;

/**
 * Handles one value that reaches its stage of a pipeline; chain is where the value goes on from.
 */
public interface Handler<T> {
    void handle(@NotNull HandlerChain<? super T> chain, T value);
}
