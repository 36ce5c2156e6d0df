package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F78 extends DataElement {
    public Tag9F78(TlvData value, Tag next) { super(0x9F78, value, next); }
}
