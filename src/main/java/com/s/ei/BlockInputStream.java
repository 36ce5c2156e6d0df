package com.s.ei;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads data that was split into fixed-size blocks and XOR-encrypted with keys
 * taken from {@link BlockKeyGenerator}.
 * <p>
 * When the sync point equals the counter limit every block is decrypted.
 * Otherwise a block is only decrypted while the block counter is at or below
 * the sync point; the counter runs from 1 up to the counter limit and then
 * starts at 1 again.
 * </p>
 * <p>
 * The last byte of the final block holds the number of padding bytes that
 * are dropped from the end of the data.
 * </p>
 */

public class BlockInputStream extends FilterInputStream {

    private final int blockSize;
    private short keyIndex;
    private int blockCounter = 1;
    private int nextByte = Integer.MAX_VALUE;
    private byte[] buffer;
    private int bufferPos;
    private int bufferLimit;
    private long[] keysA;
    private long[] keysB;
    private final int syncPoint;
    private final int counterLimit;

    /**
     * Create a new stream that decrypts every block.
     *
     * @param stream The underlying stream to read from.
     * @param seed1 The first seed to use in the PRNG.
     * @param seed2 The second seed to use in the PRNG.
     * @param blockSize The size of the blocks in this stream.
     * @param seed3 The third seed to use in the PRNG.
     * @param mask The value all seeds are XORed with.
     */
    public BlockInputStream(InputStream stream, int seed1, int seed2, short blockSize, int seed3, int mask) throws IOException {
        this(stream, seed1, seed2, blockSize, seed3, mask, 100, 100);
    }

    /**
     * Create a new stream.
     *
     * @param stream The underlying stream to read from.
     * @param seed1 The first seed to use in the PRNG.
     * @param seed2 The second seed to use in the PRNG.
     * @param blockSize The size of the blocks in this stream, kept between 4 and 8.
     * @param seed3 The third seed to use in the PRNG.
     * @param mask The value all seeds are XORed with.
     * @param syncPoint Blocks whose counter is at or below this value are decrypted.
     * @param counterLimit Used to reset the internal block counter.
     */
    public BlockInputStream(InputStream stream, int seed1, int seed2,
                            short blockSize, int seed3, int mask, int syncPoint, int counterLimit)
            throws IOException {

        super(new BufferedInputStream(stream, 4096));

        // Limit to 64bit values.
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.buffer = new byte[this.blockSize];
        this.keysA = new long[4];
        this.keysB = new long[4];

        // This forces a block to be read on the first read.
        this.bufferPos = this.blockSize;
        this.bufferLimit = this.blockSize;
        this.keysA = BlockKeyGenerator.initKeys(seed1 ^ mask, this.blockSize ^ mask);
        this.keysB = BlockKeyGenerator.initKeys(seed2 ^ mask, seed3 ^ mask);
        this.syncPoint = syncPoint;
        this.counterLimit = counterLimit;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {

        int processed = len;
        int limit = off + len;
        int i;

        for (i = off; i < limit; i++) {
            this.fillBuffer();

            if (this.bufferPos >= this.bufferLimit) {
                if (i == off) {
                    processed = -1;
                } else {
                    processed = len - (limit - i);
                }
                break;
            }

            b[i] = this.buffer[this.bufferPos++];
        }

        return processed;
    }

    @Override
    public int read() throws IOException {
        int returnValue;

        fillBuffer();

        if (bufferPos >= bufferLimit) {
            // We're at the end.
            returnValue = -1;
        } else {
            returnValue = buffer[bufferPos++] & 0xff;
        }

        return returnValue;
    }

    private void decryptBlock() {
        BlockKeyGenerator.advance(this.keysA, this.keysB, this.keyIndex);

        for (int i = 0; i < this.blockSize; i++) {
            long v = this.keysA[this.keyIndex] >> (i * 8);
            int x = (int) (v & 0xff);
            buffer[i] ^= (byte) x;
        }

        keyIndex = (short) ((keyIndex + 1) % 4);
    }

    private int fillBuffer() throws IOException {
        int last;
        int length;
        int bufferLen;

        // Read one byte ahead so the end of the stream can be detected.
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }

        // Test to see if the buffer has been exhausted.
        if (bufferPos == blockSize) {

            buffer[0] = (byte) nextByte;

            if (nextByte < 0) {
                // It's invalid, throw exception.
                throw new IllegalStateException("unexpected block size");
            }

            // Fill the rest of the block from the underlying stream.
            int off = 1;
            bufferLen = blockSize;

            while (true) {
                length = in.read(buffer, off, bufferLen - off);

                if (length <= 0) {
                    break;
                }

                off += length;

                if (off >= bufferLen) {
                    break;
                }
            }

            if (off < bufferLen) {
                throw new IllegalStateException("unexpected block size");
            }

            if (syncPoint == counterLimit) {
                decryptBlock();
            } else {
                if (blockCounter <= syncPoint) {
                    decryptBlock();
                }

                if (blockCounter < counterLimit) {
                    blockCounter++;
                } else {
                    blockCounter = 1;
                }
            }

            nextByte = in.read();

            bufferPos = 0;
            bufferLimit = blockSize;

            if (nextByte < 0) {
                // The last byte of the final block is the padding length.
                last = (int) (buffer[blockSize - 1] & 0xff);
                bufferLimit = blockSize - last;
            }
        }

        return bufferLimit;
    }

    @Override
    public int available() throws IOException {
        return this.fillBuffer() - this.bufferPos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        for (long i = 0; i < n; i++) {
            int current = read();
            if (current == -1) {
                return i;
            }
        }
        return n;
    }
}
