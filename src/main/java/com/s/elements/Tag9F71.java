package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F71 extends DataElement {
    public Tag9F71(TlvData value, Tag next) { super(0x9F71, value, next); }
}
