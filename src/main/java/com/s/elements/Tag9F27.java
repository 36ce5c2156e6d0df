package com.s.elements;

import com.s.plans.CryptogramInfoTag;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

public final class Tag9F27 extends CryptogramInfoTag {
    public Tag9F27(TlvData value, Tag next) { super(value, next); }
}
