package com.billing.date;

/** Unsigned big-endian numbers in bytes. */
public final class Codec {
    private Codec() {
    }

    /** The unsigned big-endian number of the bytes (at most four). */
    public static int toInt(byte[] bytes) {
        if (bytes.length > 4) {
            throw new IllegalArgumentException("More than four bytes: " + bytes.length);
        }
        return Tlv.toInt(bytes);
    }

    /** The number in the given count of big-endian bytes; a number that does not fit is refused. */
    public static byte[] toBytes(int value, int length) {
        if (length < 4 && (value < 0 || value >>> (8 * length) != 0)) {
            throw new IllegalArgumentException(value + " does not fit in " + length + " bytes");
        }
        byte[] bytes = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) value;
            value >>>= 8;
        }
        return bytes;
    }
}
