package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F28 extends DataElement {
    public Tag5F28(TlvData value, Tag next) { super(0x5F28, value, next); }
}
