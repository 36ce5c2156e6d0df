package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag8C extends DataElement {
    public Tag8C(TlvData value, Tag next) { super(0x8C, value, next); }
}
