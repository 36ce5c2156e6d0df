package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF8305 extends DataElement {
    public TagDF8305(TlvData value, Tag next) { super(0xDF8305, value, next); }
}
