package com.s.bytes;

import com.s.tlv.TlvData;
import com.s.util.HexUtils;
import com.shared.bytes.ByteConversions;

/**
 * The value bytes of a data object as the kernel steps read them (a tag's payload is one): their
 * number, a copy of them and their upper-case hex.
 */
public interface ByteString {
    int length();

    byte[] getBytes();

    String toHexString();

    /** A copy of the bytes; the same as {@link #getBytes()}. */
    default byte[] toBytes() {
        return getBytes();
    }

    static ByteString fromBytes(byte[] bytes) {
        return TlvData.of(bytes);
    }

    static ByteString fromHex(String hex) {
        return TlvData.of(HexUtils.hexToBytes(hex));
    }

    /** The value big-endian in as few bytes as hold it (3 gives 03). */
    static ByteString fromInt(int value) {
        return TlvData.of(ByteConversions.fromInt(value));
    }
}
