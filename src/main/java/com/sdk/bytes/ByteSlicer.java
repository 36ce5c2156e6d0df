package com.sdk.bytes;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Cuts a part out of a run of bytes: the bytes from index from up to, not including, index to.
 */
public class ByteSlicer {
    @NotNull
    public byte[] slice(@NotNull byte[] data, int from, int to) {
        if (from < 0 || to > data.length || from > to) {
            throw new IndexOutOfBoundsException("bytes " + from + ".." + to + " of " + data.length);
        }
        return Arrays.copyOfRange(data, from, to);
    }
}
