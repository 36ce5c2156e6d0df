package com.s.timing;

/**
 * Time measured so far, in milliseconds.
 */
public interface TimeSource {
    long getElapsed();
}
