package com.s.date;

import com.s.tlv.TlvData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

/**
 * A data object's value as the CVM checks read it: its bytes, their hex digits, one byte or one bit
 * of it. A {@link TlvData} is one.
 */
public interface Bytes extends Payload {
    @NotNull
    static Bytes of(@Nullable byte[] bytes) {
        return TlvData.of(bytes);
    }

    @NotNull
    static Bytes ofByte(byte value) {
        return TlvData.of(new byte[]{value});
    }

    /**
     * The kernel's number-keyed static calls on values. The numbers after {@code key} are the call
     * site's counter values, which take no part in the call. No call is known under these keys: each
     * throws UnsupportedOperationException.
     */
    @Nullable
    static Object dispatch(@NotNull Object[] args, int key, int first, int second, int check, int third, int fourth) {
        throw new UnsupportedOperationException("static call " + key + " is not known");
    }

    /** A copy of the value bytes. */
    @NotNull
    default byte[] toArray() {
        return bytes();
    }

    /** The value as upper-case hex digits. */
    @NotNull
    default String toHexString() {
        return asString();
    }

    default byte byteAt(int index) {
        return bytes()[index];
    }

    /** Bit {@code bit} (1 the lowest, 8 the highest, as EMV numbers them) of byte {@code index}. */
    default boolean isBitSet(int index, int bit) {
        return (byteAt(index) & (1 << (bit - 1))) != 0;
    }

    default boolean contentEquals(@Nullable Bytes other) {
        return other != null && Arrays.equals(bytes(), other.bytes());
    }
}
