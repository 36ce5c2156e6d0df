package com.s.cipher;

/**
 * The shared position of a pair-wise string decoding: the pair's two characters and their rows
 * and columns in the table; callers hold {@link #lock} while they use them.
 */
public final class CipherState2 {
    public static final Object lock = new Object();
    public static int index;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;

    private CipherState2() {
    }
}
