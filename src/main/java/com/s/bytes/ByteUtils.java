package com.s.bytes;

import com.billing.date.Codec;

/** Byte helpers of the kernel's data objects. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** The byte's value read unsigned, 0 to 255. */
    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    /** The two bytes read as one unsigned big-endian number, 0 to 65535. */
    public static int toUnsignedShort(byte high, byte low) {
        return (toUnsigned(high) << 8) | toUnsigned(low);
    }

    /** The bytes read as one big-endian number; more than four bytes are refused. */
    public static int toInt(byte[] bytes) {
        return Codec.toInt(bytes);
    }

    /** The bytes read as one big-endian number; more than eight bytes are refused. */
    public static long toLong(byte[] bytes) {
        if (bytes.length > 8) {
            throw new IllegalArgumentException(bytes.length + " bytes do not fit a long");
        }
        return com.s.date.ByteUtils.toLong(bytes);
    }
}
