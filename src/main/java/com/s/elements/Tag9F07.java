package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F07 extends DataElement {
    public Tag9F07(TlvData value, Tag next) { super(0x9F07, value, next); }
}
