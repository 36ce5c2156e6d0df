package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F61 extends DataElement {
    public Tag9F61(TlvData value, Tag next) { super(0x9F61, value, next); }
}
