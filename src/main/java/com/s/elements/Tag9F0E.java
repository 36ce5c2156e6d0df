package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F0E extends DataElement {
    public Tag9F0E(TlvData value, Tag next) { super(0x9F0E, value, next); }
}
