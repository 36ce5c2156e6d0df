package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F6E extends DataElement {
    public Tag9F6E(TlvData value, Tag next) { super(0x9F6E, value, next); }
}
