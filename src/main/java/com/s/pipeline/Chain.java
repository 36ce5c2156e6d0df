package com.s.pipeline;

/**
 * The rest of a pipeline as one of its steps sees it: proceed hands the value on to the next step,
 * stop ends the run there.
 */
public interface Chain<T> extends Sink<T> {
    void proceed(T value);

    void stop();
}
