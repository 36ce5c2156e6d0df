package com.s.hex;

import com.core.codec.HexCodec;
import com.s.tlv.TlvData;

import java.util.Arrays;

/**
 * A value read as hex: the bytes of a data object ({@link TlvData} is one), compared as bytes and
 * shown as upper-case hex digits.
 */
public interface HexValue {
    String toHex();

    int length();

    byte[] getBytes();

    boolean isEmpty();

    /** Two values match when they hold the same bytes. */
    default boolean matches(HexValue other) {
        return other != null && Arrays.equals(getBytes(), other.getBytes());
    }

    /** The value that hex digits spell (two digits a byte, either case). */
    static TlvData parse(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex digits come in pairs: " + hex);
        }
        return TlvData.of(HexCodec.hexToBytes(hex));
    }

    static HexValue ofByte(byte value) {
        return TlvData.of(new byte[] {value});
    }

    static HexValue ofBytes(byte[] bytes) {
        return TlvData.of(bytes);
    }

    /** A call keyed by number to a member whose name is hidden: refused, as {@code com.s.date.Bytes} does. */
    static Object dispatch(Object[] args, int key, int first, int second, int check, int third, int fourth) {
        return com.s.date.Bytes.dispatch(args, key, first, second, check, third, fourth);
    }
}
