package com.s.cipher;

/**
 * The working state of {@code com.s.address.IdGenerator}'s decoding of hidden names, block by block.
 * Its round functions are not written, as no decoder of the hidden names is: they refuse.
 */
public final class CipherState {
    public int left;
    public int right;
    public int position;

    /** The shared position of com.s.endpoints.ApiConfig's character-by-character decoding; callers hold {@link #lock}. */
    public static final Object lock = new Object();
    public static int index;
    public static char current;
    public static char previous;
    public static int counter;

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }

    public static int roundValue(int value) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
