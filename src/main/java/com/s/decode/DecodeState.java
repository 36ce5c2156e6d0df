package com.s.decode;

/**
 * Shared state of the string walk in CipherHolder: the lock it holds, its index and the current
 * key char.
 */
public final class DecodeState {
    public static final Object lock = new Object();
    public static int index;
    public static char current;

    private DecodeState() {
    }
}
