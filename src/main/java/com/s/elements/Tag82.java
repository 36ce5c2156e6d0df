package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag82 extends DataElement {
    public Tag82(TlvData value, Tag next) { super(0x82, value, next); }
}
