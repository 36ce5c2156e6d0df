package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F0D extends DataElement {
    public Tag9F0D(TlvData value, Tag next) { super(0x9F0D, value, next); }
}
