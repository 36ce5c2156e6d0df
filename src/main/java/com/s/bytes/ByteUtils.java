package com.s.bytes;

/** Byte helpers of the kernel's data objects. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The byte's value read unsigned, 0 to 255. */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }
}
