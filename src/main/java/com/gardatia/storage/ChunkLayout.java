/*
 * Splits a byte array into consecutive blocks read in a fixed order: a one-byte length, a body of
 * that length, a one-byte format block, an 8-byte inner block and a 20-byte trailer. When business
 * is true, a further 20-byte block follows. A shared offset advances with each read, so the order
 * of reads in the constructor defines the layout.
 */
package com.gardatia.storage;

import com.gardatia.data.ByteReader;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class ChunkLayout {
    @NotNull
    final byte[] rawData;
    private final boolean business;
    private final ByteReader reader;
    private final int chunkSize;
    private final int innerBlockSize;
    private final int lengthChunkSize;
    final IntRange rangeBodyChunks;
    private final int bodyStartIndexOfSeparatedBody;
    private final int trailerBlockSize;
    private final int businessBlockSize;
    private final AtomicInteger offset;
    @NotNull
    private final byte[] lengthBlock;
    final int bodyLength;
    @NotNull
    private final byte[] body;
    @NotNull
    final byte[] formatBlock;
    @NotNull
    final byte[] innerBlock;
    @NotNull
    final byte[] trailerBlock;
    @NotNull
    final byte[] businessBlock;

    public ChunkLayout(@NotNull byte[] rawData, boolean business, @NotNull ByteReader reader) {
        this.rawData = rawData;
        this.business = business;
        this.reader = reader;
        chunkSize = 20;
        innerBlockSize = 8;
        lengthChunkSize = 1;
        rangeBodyChunks = new IntRange(2, 8);
        bodyStartIndexOfSeparatedBody = 1;
        trailerBlockSize = 20;
        businessBlockSize = business ? 20 : 0;
        offset = new AtomicInteger(0);
        lengthBlock = readBlock(1);
        // The first byte gives the length of the body that follows it.
        bodyLength = ArraysKt.first(lengthBlock) & 0xFF;
        // With a first byte of 5, the body spans bytes 1 to 5 and the format block is byte 6.
        body = readBlock(bodyLength);
        formatBlock = readBlock(1);
        innerBlock = readBlock(8);
        trailerBlock = readBlock(20);
        // Without business, the field holds an empty array and no further bytes are read.
        businessBlock = business ? readBlock(businessBlockSize) : new byte[0];
    }

    // Reads the next length bytes and moves the offset past them.
    private final byte[] readBlock(int length) {
        // getAndAdd returns the start and leaves the offset at the end, so the following get
        // supplies the end bound. For example, offset 3 and length 8 pass start 3 and end 11.
        return reader.read(rawData, offset.getAndAdd(length), offset.get());
    }
}
