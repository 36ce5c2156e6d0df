package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag90 extends DataElement {
    public Tag90(TlvData value, Tag next) { super(0x90, value, next); }
}
