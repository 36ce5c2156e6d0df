package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag87 extends DataElement {
    public Tag87(TlvData value, Tag next) { super(0x87, value, next); }
}
