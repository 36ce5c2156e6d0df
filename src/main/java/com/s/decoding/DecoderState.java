package com.s.decoding;

/**
 * Shared state of the table walk in StateIdentifiers: the lock it holds, its position in the table,
 * the current and previous char and the count of chars made.
 */
public final class DecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static char current;
    public static char previous;
    public static int count;

    private DecoderState() {
    }
}
