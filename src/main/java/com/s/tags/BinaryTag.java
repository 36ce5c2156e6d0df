package com.s.tags;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

/** A data object whose value is its bytes as they stand (such as the PAN, tag 5A). */
public final class BinaryTag extends Tag {
    public BinaryTag(int number, TlvData value) {
        super(number, value);
    }

    public byte[] getValue() {
        TlvData payload = getPayload();
        return payload == null ? new byte[0] : payload.toByteArray();
    }
}
