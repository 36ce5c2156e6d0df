package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F73 extends DataElement {
    public Tag9F73(TlvData value, Tag next) { super(0x9F73, value, next); }
}
