package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F20 extends DataElement {
    public Tag9F20(TlvData value, Tag next) { super(0x9F20, value, next); }
}
