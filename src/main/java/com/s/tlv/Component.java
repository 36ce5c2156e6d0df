package com.s.tlv;

import com.s.hex.HexValue;

/**
 * A data object as the session handlers read it: a directory entry or one object of a tag map,
 * whose value they compare.
 */
public interface Component {
    HexValue getPayload();
}
