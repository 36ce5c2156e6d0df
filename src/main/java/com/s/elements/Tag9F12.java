package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F12 extends DataElement {
    public Tag9F12(TlvData value, Tag next) { super(0x9F12, value, next); }
}
