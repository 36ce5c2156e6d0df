package com.s.elements;

import com.billing.plans.Tag;
import com.s.tags.BinaryTag;
import com.s.tlv.TlvData;

public final class Tag5A extends BinaryTag {
    public Tag5A(TlvData value, Tag next) { super(0x5A, value, next); }
}
