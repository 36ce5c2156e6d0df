package com.billing.date;

import org.jetbrains.annotations.NotNull;

/**
 * Reading the tag and length fields of BER-TLV data.
 */
public final class Tlv {
    private Tlv() {
    }

    /**
     * The tag bytes at {@code offset}: one byte, or when its low five bits are all set, that byte
     * and the following ones up to the first without its high bit.
     */
    @NotNull
    public static Bytes readTag(@NotNull byte[] data, int offset) {
        int end = offset + 1;
        if ((data[offset] & 0x1F) == 0x1F) {
            while (end < data.length && (data[end] & 0x80) != 0) {
                end++;
            }
            end++;
        }
        if (end > data.length) {
            throw new IllegalArgumentException("Tag runs past the end of the data");
        }
        Bytes tag = Bytes.allocate(end - offset);
        tag.write(0, data, offset, end - offset);
        return tag;
    }

    /** Bytes taken by a length field starting with {@code first}: 1, or 1 + the count in its low bits. */
    public static int lengthSize(byte first) {
        return (first & 0x80) == 0 ? 1 : 1 + (first & 0x7F);
    }

    /** The value length encoded by the length field at {@code offset}. */
    public static long readLength(@NotNull byte[] data, int offset) {
        byte first = data[offset];
        if ((first & 0x80) == 0) {
            return first;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 4 || offset + count >= data.length) {
            throw new IllegalArgumentException("Bad length field");
        }
        long length = 0;
        for (int i = 1; i <= count; i++) {
            length = (length << 8) | (data[offset + i] & 0xFF);
        }
        return length;
    }

    /** Big-endian value of up to four bytes. */
    public static int toInt(@NotNull byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
