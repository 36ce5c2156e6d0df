package com.billing.plans;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** The card's application interchange profile (tag 82). */
public class CardStatus extends DataElement {
    public CardStatus(byte[] value) {
        super(0x82, new TlvData(value));
    }

    protected CardStatus(TlvData value, Tag next) {
        super(0x82, value, next);
    }

    /** Byte 2 bit 1: the card supports the relay resistance protocol. */
    public boolean isReady() {
        return bit(1, 0x01);
    }
}
