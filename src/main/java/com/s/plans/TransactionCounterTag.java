package com.s.plans;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Application Transaction Counter (tag 9F36), which the card returns with its cryptogram. */
public abstract class TransactionCounterTag extends DataElement {
    protected TransactionCounterTag(TlvData value, Tag next) {
        super(0x9F36, value, next);
    }
}
