package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F50 extends DataElement {
    public Tag9F50(TlvData value, Tag next) { super(0x9F50, value, next); }
}
