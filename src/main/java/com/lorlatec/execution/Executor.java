package com.lorlatec.execution;

import com.s.pipeline.Sink;

/**
 * The chain that runs a kernel step's context and hands it on to the next step, as the steps that
 * dispatch by execute receive it.
 */
public interface Executor<T> extends Sink<T> {
}
