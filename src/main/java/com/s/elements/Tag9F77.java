package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F77 extends DataElement {
    public Tag9F77(TlvData value, Tag next) { super(0x9F77, value, next); }
}
