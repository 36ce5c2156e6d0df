package com.s.elements;

import com.s.tags.FlowReport;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag57 extends FlowReport {
    public Tag57(TlvData value, Tag next) { super(value, next); }
}
