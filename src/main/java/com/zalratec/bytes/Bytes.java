package com.zalratec.bytes;

import com.s.util.ByteCodec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

/**
 * A byte string of the reader kernel that grows as data is appended to it (the data of a DOL is
 * built up entry by entry).
 */
public final class Bytes {
    /** The number of the kernel's static call that appends {@code args[1]} to {@code args[0]}. */
    private static final int APPEND = -62334434;

    private byte[] data;

    private Bytes(@NotNull byte[] data) {
        this.data = data;
    }

    /** The bytes as a byte string; no bytes give an empty one. */
    @NotNull
    public static Bytes wrap(@Nullable byte[] bytes) {
        return new Bytes(bytes == null ? new byte[0] : bytes.clone());
    }

    /** A byte string of {@code length} zero bytes. */
    @NotNull
    public static Bytes zeros(int length) {
        return new Bytes(new byte[length]);
    }

    /**
     * The kernel's number-keyed static calls: runs the call numbered {@code key} on {@code args}. The
     * other numbers are the call site's counter values, which take no part in the call. A number the
     * kernel does not know throws UnsupportedOperationException.
     */
    @Nullable
    public static Object dispatch(@NotNull Object[] args, int key, int first, int second, int check, int third, int fourth) {
        if (key == APPEND) {
            Bytes target = (Bytes) args[0];
            target.append((Bytes) args[1]);
            return target;
        }
        throw new UnsupportedOperationException("static call " + key + " is not known");
    }

    private synchronized void append(@NotNull Bytes other) {
        byte[] tail = other.toByteArray();
        byte[] joined = Arrays.copyOf(data, data.length + tail.length);
        System.arraycopy(tail, 0, joined, data.length, tail.length);
        data = joined;
    }

    @NotNull
    public synchronized byte[] toByteArray() {
        return data.clone();
    }

    /** A copy of the bytes; the same as {@link #toByteArray()}. */
    @NotNull
    public byte[] copyBytes() {
        return toByteArray();
    }

    /** Upper-case hex of the bytes. */
    @NotNull
    public String toHex() {
        return ByteCodec.toHexString(toByteArray());
    }

    @Override
    public String toString() {
        return toHex();
    }
}
