package com.s.elements;

import com.s.tags.ResponseFormatTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F5D extends ResponseFormatTag {
    public Tag9F5D(TlvData value, Tag next) { super(value, next); }
}
