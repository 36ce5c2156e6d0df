package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagA5 extends DataElement {
    public TagA5(TlvData value, Tag next) { super(0xA5, value, next); }
}
