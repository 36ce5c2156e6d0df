package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F47 extends DataElement {
    public Tag9F47(TlvData value, Tag next) { super(0x9F47, value, next); }
}
