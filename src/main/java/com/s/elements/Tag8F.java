package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag8F extends DataElement {
    public Tag8F(TlvData value, Tag next) { super(0x8F, value, next); }
}
