package com.s.buffers;

import com.s.date.Payload;
import com.s.util.ByteCodec;

/**
 * Bytes that a reader session reads from its stores or fills to send: a data object's value, or a
 * buffer allocated to be written into.
 */
public abstract class DataBuffer implements Payload {
    /** The bytes; an allocated buffer gives its own array, which a copy writes into. */
    public abstract byte[] data();

    public abstract int length();

    /** A buffer of the given number of zero bytes. */
    public static DataBuffer allocate(int length) {
        final byte[] data = new byte[length];
        return new DataBuffer() {
            @Override
            public byte[] data() {
                return data;
            }

            @Override
            public int length() {
                return data.length;
            }
        };
    }

    @Override
    public int size() {
        return length();
    }

    @Override
    public byte[] bytes() {
        return data().clone();
    }

    @Override
    public String asString() {
        return ByteCodec.toHexString(data());
    }
}
