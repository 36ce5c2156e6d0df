package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag77 extends DataElement {
    public Tag77(TlvData value, Tag next) { super(0x77, value, next); }
}
