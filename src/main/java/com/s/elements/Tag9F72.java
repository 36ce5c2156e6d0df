package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F72 extends DataElement {
    public Tag9F72(TlvData value, Tag next) { super(0x9F72, value, next); }
}
