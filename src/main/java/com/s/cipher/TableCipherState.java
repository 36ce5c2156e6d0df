package com.s.cipher;

/**
 * Shared state of EntryRegistry's table walk: the lock it holds, and the length and index of the
 * text it turns.
 */
public final class TableCipherState {
    public static final Object lock = new Object();
    public static int length;
    public static int index;

    private TableCipherState() {
    }
}
