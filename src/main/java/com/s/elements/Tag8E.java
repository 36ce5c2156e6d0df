package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag8E extends DataElement {
    public Tag8E(TlvData value, Tag next) { super(0x8E, value, next); }
}
