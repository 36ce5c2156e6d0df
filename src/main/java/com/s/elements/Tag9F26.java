package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F26 extends DataElement {
    public Tag9F26(TlvData value, Tag next) { super(0x9F26, value, next); }
}
