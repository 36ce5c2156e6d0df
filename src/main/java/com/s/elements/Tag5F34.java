package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F34 extends DataElement {
    public Tag5F34(TlvData value, Tag next) { super(0x5F34, value, next); }
}
