package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F27 extends DataElement {
    public Tag9F27(TlvData value, Tag next) { super(0x9F27, value, next); }
}
