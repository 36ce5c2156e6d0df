package com.zalratec.decoding;

/**
 * The shared position of the GPO events' string decoding; callers hold {@link #lock} while they use it.
 * Its key expansion is not written, as no decoder of the hidden names is: it refuses.
 */
public final class XorDecoder {
    public static final Object lock = new Object();
    public static int index;
    public static int offset;

    private XorDecoder() {
    }

    public static char[] prepare(long key, char[] chars, int seed) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
