package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF4B extends DataElement {
    public TagDF4B(TlvData value, Tag next) { super(0xDF4B, value, next); }
}
