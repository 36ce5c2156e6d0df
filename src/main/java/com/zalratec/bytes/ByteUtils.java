package com.zalratec.bytes;

import com.billing.date.Codec;

import org.jetbrains.annotations.NotNull;

/** Conversions of the reader kernel's byte strings. */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * The bytes read as a big-endian unsigned number (a tag's bytes give its tag number, e.g. 9F 02
     * gives 0x9F02). More than four bytes do not fit an int and throw IllegalArgumentException.
     */
    @NotNull
    public static Integer toInteger(@NotNull byte[] bytes) {
        return Codec.toInt(bytes);
    }
}
