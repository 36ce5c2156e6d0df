package com.sdk.util;

/** Reads a byte as the unsigned number 0..255 that it stands for in card data. */
public final class UnsignedBytes {
    private UnsignedBytes() {
    }

    public static int toInt(byte value) {
        return value & 0xFF;
    }
}
