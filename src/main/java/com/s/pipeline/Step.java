package com.s.pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * One step of a pipeline: it works on the value and then goes on or stops through the chain.
 */
public interface Step<T> {
    void execute(@NotNull Chain<? super T> chain, T value);
}
