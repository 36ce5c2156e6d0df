package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F67 extends DataElement {
    public Tag9F67(TlvData value, Tag next) { super(0x9F67, value, next); }
}
