package com.zalratec.data;

import org.jetbrains.annotations.Nullable;

/** Bytes handed between the reader kernel's states; a state marks a buffer used once it has taken its content. */
public final class DataBuffer {
    private final byte[] bytes;
    private boolean used;

    public DataBuffer(@Nullable byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    /** A copy of the content. */
    public byte[] toBytes() {
        return bytes.clone();
    }

    public void markUsed() {
        used = true;
    }

    public boolean isUsed() {
        return used;
    }
}
