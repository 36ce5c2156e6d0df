package com.s.elements;

import com.billing.plans.Tag;
import com.s.tags.UsageControl;
import com.s.tlv.TlvData;

public final class Tag9F07 extends UsageControl {
    public Tag9F07(TlvData value, Tag next) { super(value, next); }
}
