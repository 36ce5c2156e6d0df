package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * The data object with tag 9F24, as LinkedTagFactory creates it from its value and the tag that
 * follows it in the chain.
 */
public final class ZeroPaddedRecord extends DataElement {
    public ZeroPaddedRecord(TlvData value, Tag next) { super(0x9F24, value, next); }
}
