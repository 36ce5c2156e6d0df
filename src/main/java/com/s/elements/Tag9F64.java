package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F64 extends DataElement {
    public Tag9F64(TlvData value, Tag next) { super(0x9F64, value, next); }
}
