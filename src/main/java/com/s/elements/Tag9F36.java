package com.s.elements;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F36 extends com.s.plans.TransactionCounterTag {
    public Tag9F36(TlvData value, Tag next) { super(value, next); }
}
