package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F66 extends DataElement {
    public Tag9F66(TlvData value, Tag next) { super(0x9F66, value, next); }
}
