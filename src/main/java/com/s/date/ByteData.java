package com.s.date;

import com.billing.date.Bytes;
import com.s.util.ByteCodec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A run of bytes that the kernel's response parsers read.
 */
public final class ByteData {
    @NotNull
    private final byte[] bytes;

    private ByteData(@NotNull byte[] bytes) {
        this.bytes = bytes;
    }

    /** A null array reads as no bytes. */
    @NotNull
    public static ByteData of(@Nullable byte[] bytes) {
        return new ByteData(bytes == null ? new byte[0] : bytes.clone());
    }

    /** The big-endian bytes of the value without leading zero bytes: 0xBF0C gives BF 0C. */
    @NotNull
    public static ByteData fromInt(int value) {
        return new ByteData(Bytes.fromInt(value).getBytes());
    }

    public byte byteAt(int index) {
        return bytes[index];
    }

    public int length() {
        return bytes.length;
    }

    @NotNull
    public byte[] toByteArray() {
        return bytes.clone();
    }

    /** Upper-case hexadecimal digits, two per byte. */
    @NotNull
    public String toHex() {
        return ByteCodec.toHexString(bytes);
    }

    @Override
    public String toString() {
        return toHex();
    }
}
