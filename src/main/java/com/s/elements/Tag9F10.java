package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F10 extends DataElement {
    public Tag9F10(TlvData value, Tag next) { super(0x9F10, value, next); }
}
