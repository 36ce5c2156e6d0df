package com.billing.codec;

/**
 * Shared state of the key-table walk in StaticKeys: the lock it holds and its position and length.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private DecodeState() {
    }
}
