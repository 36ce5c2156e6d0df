package com.zalratec.util;

import java.util.concurrent.atomic.AtomicInteger;

/** The counter that the kernel's number-keyed static calls carry along: each call takes the next value. */
public final class Counters {
    private static final AtomicInteger counter = new AtomicInteger();

    private Counters() {
    }

    public static int next() {
        return counter.incrementAndGet();
    }
}
