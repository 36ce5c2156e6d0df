package com.s.elements;

import com.s.tags.ApplicationTemplateTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F26 extends ApplicationTemplateTag {
    public Tag9F26(TlvData value, Tag next) { super(value, next); }
}
