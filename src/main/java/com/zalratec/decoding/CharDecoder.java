package com.zalratec.decoding;

/** The shared position of the reader states' string decoding; callers hold {@link #lock} while they use it. */
public final class CharDecoder {
    public static final Object lock = new Object();
    public static int index;

    private CharDecoder() {
    }
}
