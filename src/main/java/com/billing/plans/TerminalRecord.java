package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * The data object with tag 94, as LinkedTagFactory creates it from its value and the tag that
 * follows it in the chain.
 */
public final class TerminalRecord extends DataElement {
    public TerminalRecord(TlvData value, Tag next) { super(0x94, value, next); }
}
