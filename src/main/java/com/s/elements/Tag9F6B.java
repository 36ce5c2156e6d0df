package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F6B extends DataElement {
    public Tag9F6B(TlvData value, Tag next) { super(0x9F6B, value, next); }
}
