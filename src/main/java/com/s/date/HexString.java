package com.s.date;

import com.s.util.ByteCodec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Bytes shown as upper-case hexadecimal digits, two per byte (0x12 0x25 gives "1225").
 */
public final class HexString {
    @NotNull
    private final byte[] bytes;

    private HexString(@NotNull byte[] bytes) {
        this.bytes = bytes;
    }

    /** A null array reads as no bytes. */
    @NotNull
    public static HexString of(@Nullable byte[] bytes) {
        return new HexString(bytes == null ? new byte[0] : bytes);
    }

    @NotNull
    public String asString() {
        return ByteCodec.toHexString(bytes);
    }

    @Override
    public String toString() {
        return asString();
    }
}
