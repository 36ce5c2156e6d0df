package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The certification authority public key index (tag 8F) the card names. */
public class KeyIndexTag extends DataElement {
    public KeyIndexTag(TlvData value, Tag next) {
        super(0x8F, value, next);
    }
}
