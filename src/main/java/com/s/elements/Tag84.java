package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag84 extends DataElement {
    public Tag84(TlvData value, Tag next) { super(0x84, value, next); }
}
