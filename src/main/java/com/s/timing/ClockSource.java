package com.s.timing;

/**
 * Measures elapsed time between start and stop, in milliseconds.
 */
public interface ClockSource {
    long getElapsed();

    void start();

    void reset();

    void stop();
}
