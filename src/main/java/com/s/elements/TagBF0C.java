package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagBF0C extends DataElement {
    public TagBF0C(TlvData value, Tag next) { super(0xBF0C, value, next); }
}
