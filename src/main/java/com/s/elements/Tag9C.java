package com.s.elements;

import com.billing.plans.TransactionTypeTag;
import com.s.tlv.TlvData;

public final class Tag9C extends TransactionTypeTag {
    public Tag9C(TlvData value) { super(value); }
}
