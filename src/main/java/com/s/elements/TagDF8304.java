package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF8304 extends DataElement {
    public TagDF8304(TlvData value, Tag next) { super(0xDF8304, value, next); }
}
