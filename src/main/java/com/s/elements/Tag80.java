package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag80 extends DataElement {
    public Tag80(TlvData value, Tag next) { super(0x80, value, next); }
}
