package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag5F24 extends DataElement {
    public Tag5F24(TlvData value, Tag next) { super(0x5F24, value, next); }
}
