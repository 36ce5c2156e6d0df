package com.billing.date;

/** A non-negative number and its shortest big-endian bytes (at least one). */
public final class Value {
    private final int value;

    private Value(int value) {
        this.value = value;
    }

    public static Value fromBytes(byte[] bytes) {
        return new Value(Codec.toInt(bytes));
    }

    public static Value fromInt(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Negative value " + value);
        }
        return new Value(value);
    }

    public int intValue() {
        return value;
    }

    public byte[] bytes() {
        int length = 1;
        while (length < 4 && value >>> (8 * length) != 0) {
            length++;
        }
        return Codec.toBytes(value, length);
    }
}
