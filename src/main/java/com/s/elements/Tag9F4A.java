package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F4A extends DataElement {
    public Tag9F4A(TlvData value, Tag next) { super(0x9F4A, value, next); }
}
