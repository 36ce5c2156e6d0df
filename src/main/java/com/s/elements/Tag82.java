package com.s.elements;

import com.billing.plans.Tag;
import com.s.tags.ApplicationProfileTag;
import com.s.tlv.TlvData;

public final class Tag82 extends ApplicationProfileTag {
    public Tag82(TlvData value, Tag next) { super(value, next); }
}
