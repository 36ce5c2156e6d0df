package com.lorlatec.chain;

import com.s.pipeline.Sink;

/**
 * The chain that runs a kernel step's context and hands it on to the next step, as the card
 * presentation and candidate steps that hand on by dispatch receive it. A step hands the value on
 * by proceed and ends the run by finish.
 */
public interface Chain<T> extends Sink<T> {
    void proceed(T value);

    void finish();
}
