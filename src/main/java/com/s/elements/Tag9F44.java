package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F44 extends DataElement {
    public Tag9F44(TlvData value, Tag next) { super(0x9F44, value, next); }
}
