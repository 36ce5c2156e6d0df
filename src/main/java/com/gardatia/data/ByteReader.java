package com.gardatia.data;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Cuts one block out of a recovered record.
 */
public class ByteReader {
    /**
     * The bytes from start up to end, exclusive. A block that runs past the end of the data throws,
     * as a record too short for its layout is not padded.
     */
    @NotNull
    public byte[] read(@NotNull byte[] data, int start, int end) {
        if (start < 0 || end > data.length) {
            throw new IndexOutOfBoundsException("Block " + start + ".." + end + " is outside " + data.length + " bytes");
        }
        return Arrays.copyOfRange(data, start, end);
    }
}
