package com.s.pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * Handles one value that reaches its stage of a pipeline; sink is where the value goes on from.
 */
public interface Handler<T> {
    void handle(@NotNull Sink<? super T> sink, T value);
}
