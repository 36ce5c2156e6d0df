package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F46 extends DataElement {
    public Tag9F46(TlvData value, Tag next) { super(0x9F46, value, next); }
}
