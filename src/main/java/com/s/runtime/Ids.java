package com.s.runtime;

import java.util.concurrent.atomic.AtomicInteger;

/** The counter values that the kernel's number-keyed calls carry: each call site takes the next one. */
public final class Ids {
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Ids() {
    }

    public static int next() {
        return COUNTER.incrementAndGet();
    }
}
