package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F32 extends DataElement {
    public Tag9F32(TlvData value, Tag next) { super(0x9F32, value, next); }
}
