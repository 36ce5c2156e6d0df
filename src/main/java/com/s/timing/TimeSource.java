package com.s.timing;

/**
 * Time measured so far, in milliseconds.
 * It is the runs between each start and stop, summed.
 */
public interface TimeSource {
    long getElapsed();

    void start();

    void stop();
}
