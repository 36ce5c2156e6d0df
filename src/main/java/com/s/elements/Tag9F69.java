package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F69 extends DataElement {
    public Tag9F69(TlvData value, Tag next) { super(0x9F69, value, next); }
}
