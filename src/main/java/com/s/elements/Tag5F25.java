package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F25 extends DataElement {
    public Tag5F25(TlvData value, Tag next) { super(0x5F25, value, next); }
}
