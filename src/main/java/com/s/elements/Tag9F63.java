package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F63 extends DataElement {
    public Tag9F63(TlvData value, Tag next) { super(0x9F63, value, next); }
}
