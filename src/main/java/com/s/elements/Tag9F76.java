package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F76 extends DataElement {
    public Tag9F76(TlvData value, Tag next) { super(0x9F76, value, next); }
}
