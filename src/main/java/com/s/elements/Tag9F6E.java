package com.s.elements;

import com.billing.plans.ZeroCheckTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F6E extends ZeroCheckTag {
    public Tag9F6E(TlvData value, Tag next) { super(value, next); }
}
