package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag56 extends DataElement {
    public Tag56(TlvData value, Tag next) { super(0x56, value, next); }
}
