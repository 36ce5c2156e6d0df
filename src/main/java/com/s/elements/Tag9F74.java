package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F74 extends DataElement {
    public Tag9F74(TlvData value, Tag next) { super(0x9F74, value, next); }
}
