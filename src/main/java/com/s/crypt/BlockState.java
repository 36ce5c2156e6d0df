package com.s.crypt;

/**
 * The working state of {@code com.s.provider.DefaultTagProvider}'s block decoding of hidden names.
 * Its round functions are not written, as no decoder of the hidden names is: they refuse.
 */
public final class BlockState {
    public int index;
    public int left;
    public int right;

    public static void permute(int[] roundKeys) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }

    public static int mix(int value) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
