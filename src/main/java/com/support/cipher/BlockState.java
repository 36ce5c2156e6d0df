package com.support.cipher;

/**
 * The working state of {@code tlv.TlvUtils.decryptKey}, which decodes hidden names block by block.
 * Its round functions are not written, as no decoder of the hidden names is: they refuse.
 */
public final class BlockState {
    public int left;
    public int right;
    public int position;

    public static int mix(int value) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }

    public static void reverse(int[] roundKeys) {
        throw new UnsupportedOperationException("hidden names are not decoded");
    }
}
