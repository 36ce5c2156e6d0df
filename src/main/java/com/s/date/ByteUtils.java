package com.s.date;

/** Byte-array arithmetic of the CVM checks. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Compares {@code length} bytes of each array as unsigned big-endian numbers: 1 when the first is
     * greater, -1 when it is smaller, 0 when they are equal.
     */
    public static int compare(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        for (int i = 0; i < length; i++) {
            int a = first[firstOffset + i] & 0xFF;
            int b = second[secondOffset + i] & 0xFF;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    /** The bytes as an unsigned big-endian number (at most the last eight count). */
    public static long toLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
