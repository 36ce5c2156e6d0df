package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag57 extends DataElement {
    public Tag57(TlvData value, Tag next) { super(0x57, value, next); }
}
