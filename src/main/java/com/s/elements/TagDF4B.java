package com.s.elements;

import com.s.tags.MessageRequestTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF4B extends MessageRequestTag {
    public TagDF4B(TlvData value, Tag next) { super(value, next); }
}
