package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F5D extends DataElement {
    public Tag9F5D(TlvData value, Tag next) { super(0x9F5D, value, next); }
}
