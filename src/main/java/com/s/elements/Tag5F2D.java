package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F2D extends DataElement {
    public Tag5F2D(TlvData value, Tag next) { super(0x5F2D, value, next); }
}
