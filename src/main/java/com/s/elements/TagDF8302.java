package com.s.elements;

import com.s.tags.FciContainerTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class TagDF8302 extends FciContainerTag {
    public TagDF8302(TlvData value, Tag next) { super(value, next); }
}
