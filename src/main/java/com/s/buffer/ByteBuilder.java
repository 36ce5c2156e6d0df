/*
 * Collects byte arrays as a list of chunks plus a running total of their lengths, so toByteArray2
 * can allocate the joined array once and fill it in append order. Every append path goes through
 * appendBytes except append(ByteBuilder), which takes the other builder's chunks and length
 * directly. Null arrays, null sources and null bytes add nothing.
 */
package com.s.buffer;

import com.s.bytes.ByteSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ByteBuilder implements com.s.bytes.Clearable {
    /**
     * Holds the appended arrays themselves, not copies, so writing into an array after appending
     * it changes the later output.
     */
    private final List<byte[]> chunks = new ArrayList<>();
    private int length;

    @NotNull
    public final ByteBuilder appendSource(@Nullable ByteSource byteSource) {
        return appendBytes(byteSource != null ? byteSource.toByteArray() : null);
    }

    @NotNull
    public final ByteBuilder append(@NotNull ByteBuilder byteBuilder) {
        // Only the array references are copied into this list, so clearing the other builder
        // afterwards leaves these chunks in place.
        chunks.addAll(byteBuilder.chunks);
        length += byteBuilder.length;
        return this;
    }

    /** Appends the array as appendBytes does; a null array is ignored. */
    @NotNull
    public final ByteBuilder append(@Nullable byte[] bytes) {
        return appendBytes(bytes);
    }

    /** The appended bytes in order, as toByteArray2 gives them. */
    @NotNull
    public final byte[] toByteArray() {
        return toByteArray2();
    }

    @NotNull
    public final byte[] toByteArray2() {
        int len = length;
        int srcPos = 0;
        byte[] newBytes = new byte[len];
        int curPos = 0;
        Iterator<byte[]> iterator = chunks.iterator();
        while (iterator.hasNext()) {
            byte[] byteChunk = iterator.next();
            // srcPos stays 0, so each chunk is copied whole; chunks of 2 and 3 bytes fill a 5-byte
            // array, with the second chunk starting at offset 2.
            System.arraycopy(byteChunk, srcPos, newBytes, curPos, byteChunk.length);
            curPos += byteChunk.length;
        }
        return newBytes;
    }

    @NotNull
    public final ByteBuilder appendByte(@Nullable Byte item) {
        return item != null
                ? appendBytes(new byte[]{item})
                : this;
    }

    @NotNull
    public final ByteBuilder appendAll(@NotNull List<? extends ByteSource> byteSources) {
        Iterator<? extends ByteSource> iterator = byteSources.iterator();
        while (iterator.hasNext()) {
            ByteSource byteSource = iterator.next();
            appendBytes(byteSource.toByteArray());
        }
        return this;
    }

    @NotNull
    public final ByteBuilder appendBytes(@Nullable byte[] bytes) {
        if (bytes != null) {
            chunks.add(bytes);
            length += bytes.length;
        }
        return this;
    }

    @Override
    public final void clear() {
        chunks.clear();
        length = 0;
    }

}
