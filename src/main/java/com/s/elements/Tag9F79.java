package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F79 extends DataElement {
    public Tag9F79(TlvData value, Tag next) { super(0x9F79, value, next); }
}
