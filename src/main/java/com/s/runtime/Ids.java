package com.s.runtime;

/** The counter values that the kernel's number-keyed calls carry: each call site takes the next one. */
public final class Ids {
    private Ids() {
    }

    public static int next() {
        return com.zalratec.util.Counters.next();
    }
}
