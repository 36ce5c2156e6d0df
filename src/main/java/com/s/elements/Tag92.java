package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag92 extends DataElement {
    public Tag92(TlvData value, Tag next) { super(0x92, value, next); }
}
