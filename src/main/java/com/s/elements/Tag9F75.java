package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F75 extends DataElement {
    public Tag9F75(TlvData value, Tag next) { super(0x9F75, value, next); }
}
