package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag6F extends DataElement {
    public Tag6F(TlvData value, Tag next) { super(0x6F, value, next); }
}
