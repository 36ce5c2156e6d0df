package com.s.cipher;

/**
 * The shared position of com.s.provider.DefaultAccountProvider's char-by-char decoding: the table
 * index, the current and previous char and the count of chars made; callers hold {@link #lock}.
 */
public final class DecoderState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static char previous;
    public static int count;

    private DecoderState() {
    }
}
