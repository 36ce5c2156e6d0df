package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** A data object whose value is its bytes as they stand (such as the PAN, tag 5A). */
public class BinaryTag extends DataElement {
    public BinaryTag(int number, TlvData value) {
        super(number, value);
    }

    protected BinaryTag(int number, TlvData value, Tag next) {
        super(number, value, next);
    }

    public byte[] getValue() {
        return getPayload().toByteArray();
    }
}
