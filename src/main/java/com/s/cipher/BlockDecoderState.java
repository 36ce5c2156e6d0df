package com.s.cipher;

/**
 * The working state of com.s.provider.DefaultAccountProvider's block decoding of hidden names: the
 * lock it holds, its position and the two halves of a block. Its round functions are not written,
 * as no decoder of the hidden names is: they refuse.
 */
public final class BlockDecoderState {
    public static final Object lock = new Object();
    public static int position;
    public static int left;
    public static int right;

    private BlockDecoderState() {
    }

    public static void permuteKeys(int[] keys) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }

    public static int feistel(int value) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
