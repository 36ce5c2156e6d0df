package com.lorlatec.util;

/**
 * Byte helpers of the card-read checks.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The byte's value read unsigned, 0 to 255. */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }
}
