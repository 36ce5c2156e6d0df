package com.s.codec;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

/**
 * The value bytes of a tag, from hex text (an odd count of digits takes a leading zero: "978" is
 * 09 78), from one byte or from bytes.
 */
public final class ByteValue {
    private final byte[] bytes;

    private ByteValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @NotNull
    public static ByteValue parse(@NotNull String hex) {
        String digits = hex.length() % 2 == 0 ? hex : "0" + hex;
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new ByteValue(bytes);
    }

    @NotNull
    public static ByteValue fromByte(byte value) {
        return new ByteValue(new byte[]{value});
    }

    @NotNull
    public static ByteValue fromBytes(@NotNull byte[] bytes) {
        return new ByteValue(bytes.clone());
    }

    @NotNull
    public byte[] toBytes() {
        return Arrays.copyOf(bytes, bytes.length);
    }
}
