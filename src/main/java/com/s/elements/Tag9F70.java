package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F70 extends DataElement {
    public Tag9F70(TlvData value, Tag next) { super(0x9F70, value, next); }
}
