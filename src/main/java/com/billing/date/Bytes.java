package com.billing.date;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

/**
 * A fixed-size byte buffer.
 */
public final class Bytes {
    @NotNull
    private final byte[] bytes;

    private Bytes(@NotNull byte[] bytes) {
        this.bytes = bytes;
    }

    /** A buffer of {@code size} zero bytes. */
    @NotNull
    public static Bytes allocate(int size) {
        return new Bytes(new byte[size]);
    }

    /** A buffer over a copy of {@code bytes}. */
    @NotNull
    public static Bytes wrap(@NotNull byte[] bytes) {
        return new Bytes(bytes.clone());
    }

    /** The big-endian bytes of {@code value} without leading zero bytes (at least one byte). */
    @NotNull
    public static Bytes fromInt(int value) {
        int size = 4;
        while (size > 1 && (value >>> ((size - 1) * 8)) == 0) {
            size--;
        }
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) {
            out[i] = (byte) (value >>> ((size - 1 - i) * 8));
        }
        return new Bytes(out);
    }

    /** Copies {@code length} bytes of {@code source} from {@code sourceOffset} to {@code offset}. */
    public void write(int offset, @NotNull byte[] source, int sourceOffset, int length) {
        System.arraycopy(source, sourceOffset, bytes, offset, length);
    }

    public byte get(int index) {
        return bytes[index];
    }

    public int size() {
        return bytes.length;
    }

    /** A copy of the contents. */
    @NotNull
    public byte[] getBytes() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Bytes && Arrays.equals(bytes, ((Bytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
