package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F38 extends DataElement {
    public Tag9F38(TlvData value, Tag next) { super(0x9F38, value, next); }
}
