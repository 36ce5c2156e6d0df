package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F60 extends DataElement {
    public Tag9F60(TlvData value, Tag next) { super(0x9F60, value, next); }
}
