package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F19 extends DataElement {
    public Tag9F19(TlvData value, Tag next) { super(0x9F19, value, next); }
}
