package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F11 extends DataElement {
    public Tag9F11(TlvData value, Tag next) { super(0x9F11, value, next); }
}
