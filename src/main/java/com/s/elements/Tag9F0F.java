package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F0F extends DataElement {
    public Tag9F0F(TlvData value, Tag next) { super(0x9F0F, value, next); }
}
