package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F65 extends DataElement {
    public Tag9F65(TlvData value, Tag next) { super(0x9F65, value, next); }
}
