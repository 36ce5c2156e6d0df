package com.s.elements;

import com.billing.plans.Tag;
import com.s.tags.CvmList;
import com.s.tlv.TlvData;

public final class Tag8E extends CvmList {
    public Tag8E(TlvData value, Tag next) { super(value, next); }
}
