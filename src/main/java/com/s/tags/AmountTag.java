package com.s.tags;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

/** An amount data object, six bytes of decimal digits (such as Amount, Other, tag 9F03). */
public final class AmountTag extends Tag {
    public AmountTag(int number, TlvData value) {
        super(number, value);
    }
}
