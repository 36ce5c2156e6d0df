package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag70 extends DataElement {
    public Tag70(TlvData value, Tag next) { super(0x70, value, next); }
}
