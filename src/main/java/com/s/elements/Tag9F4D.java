package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F4D extends DataElement {
    public Tag9F4D(TlvData value, Tag next) { super(0x9F4D, value, next); }
}
