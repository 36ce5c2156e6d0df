package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F08 extends DataElement {
    public Tag9F08(TlvData value, Tag next) { super(0x9F08, value, next); }
}
