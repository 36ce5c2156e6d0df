package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F62 extends DataElement {
    public Tag9F62(TlvData value, Tag next) { super(0x9F62, value, next); }
}
