package com.s.elements;

import com.s.tags.KeyIndexTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag8F extends KeyIndexTag {
    public Tag8F(TlvData value, Tag next) { super(value, next); }
}
