/*
 * Parses a record into blocks using the same offset-driven reading as ChunkLayout. It reads four
 * single bytes, then a nested ChunkLayout whose size comes from the fourth byte, then a body
 * taking the remaining bytes up to a 20-byte hash block, and finally one last byte. The first
 * block, billing key and last block are exposed through RecordBlock for TagMatcher to compare, and
 * toString prints the record as hex.
 */
package com.gardatia.storage;

import com.gardatia.auth.RecordBlock;
import com.gardatia.data.ByteReader;
import com.s.util.ByteCodec;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public final class RecordBlocks implements RecordBlock {
    private final byte[] rawData;
    private final ByteReader reader;
    private final AtomicInteger offset;
    private final int chunkSize;
    @NotNull
    private final byte[] firstBlock;
    @NotNull
    final byte[] billingKey;
    @NotNull
    final byte[] thirdBlock;
    @NotNull
    final byte[] lengthBlock;
    @NotNull
    final ChunkLayout layout;
    @NotNull
    final byte[] bodyBlock;
    @NotNull
    final byte[] hashBlock;
    @NotNull
    private final byte[] lastBlock;

    @Override
    @NotNull
    public final byte[] getFirstBlock() {
        return firstBlock;
    }

    // Reads the next length bytes and moves the offset past them.
    private final byte[] readBlock(int length) {
        return reader.read(rawData, offset.getAndAdd(length), offset.get());
    }

    public RecordBlocks(@NotNull byte[] rawData, @NotNull ByteReader reader, boolean business) {
        this.rawData = rawData;
        this.reader = reader;
        offset = new AtomicInteger(0);
        chunkSize = 21;
        firstBlock = readBlock(1);
        billingKey = readBlock(1);
        thirdBlock = readBlock(1);
        lengthBlock = readBlock(1);
        // The nested layout parses the slice it is given with its own offset, starting from zero.
        layout = new ChunkLayout(readBlock(ArraysKt.first(lengthBlock) & 0xFF), business, reader);
        // The body takes everything except the trailing 20-byte block and the last byte.
        bodyBlock = readBlock(rawData.length - (offset.get() + 21));
        hashBlock = readBlock(20);
        lastBlock = readBlock(1);
    }

    @Override
    @NotNull
    public final byte[] getBillingKey() {
        return billingKey;
    }

    @Override
    @NotNull
    public final byte[] getLastBlock() {
        return lastBlock;
    }

    @Override
    @NotNull
    public final String toString() {
        // The hex covers the whole raw record, not only the parsed blocks.
        return ByteCodec.toHex(rawData);
    }
}
