package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag50 extends DataElement {
    public Tag50(TlvData value, Tag next) { super(0x50, value, next); }
}
