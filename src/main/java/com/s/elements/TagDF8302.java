package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF8302 extends DataElement {
    public TagDF8302(TlvData value, Tag next) { super(0xDF8302, value, next); }
}
