package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F30 extends DataElement {
    public Tag5F30(TlvData value, Tag next) { super(0x5F30, value, next); }
}
