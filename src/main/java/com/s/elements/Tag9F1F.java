package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F1F extends DataElement {
    public Tag9F1F(TlvData value, Tag next) { super(0x9F1F, value, next); }
}
