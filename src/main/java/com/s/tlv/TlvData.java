package com.s.tlv;

import com.s.buffers.DataBuffer;
import com.s.bytes.ByteString;
import com.s.date.Bytes;
import com.s.date.Payload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

/**
 * The value bytes of one data object.
 */
public final class TlvData extends DataBuffer implements Payload, ByteString, com.s.date.ByteString, Bytes, com.s.hex.HexValue {
    @NotNull
    private final byte[] bytes;

    public TlvData(@Nullable byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    @NotNull
    public static TlvData of(@Nullable byte[] bytes) {
        return new TlvData(bytes);
    }

    @Override
    public int size() {
        return bytes.length;
    }

    /** The number of value bytes; the same as {@link #size()}. */
    public int length() {
        return bytes.length;
    }

    /** A copy of the value bytes, as a reader session reads a stored value. */
    @NotNull
    @Override
    public byte[] data() {
        return toByteArray();
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    /** A copy of the value bytes. */
    @NotNull
    public byte[] toByteArray() {
        return bytes.clone();
    }

    /** Refuses a value that holds no bytes: an object the handler keeps must carry its value. */
    public void validate() {
        if (isEmpty()) {
            throw new IllegalStateException("A data object to keep has no value.");
        }
    }

    /** A copy of the value bytes; the same as {@link #toByteArray()}. */
    @NotNull
    @Override
    public byte[] bytes() {
        return toByteArray();
    }

    /** Upper-case hex of the value; the same as {@link #toHex()}. */
    @NotNull
    @Override
    public String asString() {
        return toHex();
    }

    /** A copy of the value bytes; the same as {@link #toByteArray()}. */
    @NotNull
    @Override
    public byte[] getBytes() {
        return toByteArray();
    }

    /** Upper-case hex of the value; the same as {@link #toHex()}. */
    @NotNull
    @Override
    public String toHexString() {
        return toHex();
    }

    /** Upper-case hex of the value. */
    @NotNull
    public String toHex() {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TlvData && Arrays.equals(bytes, ((TlvData) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        return toHex();
    }
}
