package com.s.dw;

/**
 * The clock that the outcome forwarder of a transaction session holds: a
 * {@link com.s.timing.ClockSource} under the name the session's classes name it by.
 */
public interface ClockSource extends com.s.timing.ClockSource {
}
