package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F42 extends DataElement {
    public Tag9F42(TlvData value, Tag next) { super(0x9F42, value, next); }
}
