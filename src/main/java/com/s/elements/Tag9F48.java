package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F48 extends DataElement {
    public Tag9F48(TlvData value, Tag next) { super(0x9F48, value, next); }
}
