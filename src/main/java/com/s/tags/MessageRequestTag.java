package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** POS Cardholder Interaction Information (tag DF4B): byte 1 the version, bytes 2 and 3 what the card asks of the cardholder (e.g. to see the phone). */
public class MessageRequestTag extends DataElement {
    public MessageRequestTag(TlvData value, Tag next) {
        super(0xDF4B, value, next);
    }

    /** Some bit of bytes 2-3 is set: the card asks the reader to show the cardholder a message. */
    public boolean isRequested() {
        return bit(1, 0xFF) || bit(2, 0xFF);
    }
}
