package com.s.date;

import com.s.tlv.TlvData;
import com.s.util.HexUtils;

/**
 * The value bytes of a data object as the card read handles them: the same value as
 * {@link com.s.bytes.ByteString} (a tag's payload is one).
 */
public interface ByteString extends com.s.bytes.ByteString {
    static ByteString fromHex(String hex) {
        return TlvData.of(HexUtils.hexToBytes(hex));
    }
}
