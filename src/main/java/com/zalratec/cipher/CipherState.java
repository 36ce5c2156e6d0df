package com.zalratec.cipher;

/**
 * The shared position of the key source's string decoding; callers hold {@link #lock} while they use it.
 * Its key expansion is not written, as no decoder of the hidden names is: it refuses.
 */
public final class CipherState {
    public static final Object lock = new Object();
    public static int position;
    public static int offset;

    private CipherState() {
    }

    public static char[] expand(long seed, char[] chars, int variant) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
