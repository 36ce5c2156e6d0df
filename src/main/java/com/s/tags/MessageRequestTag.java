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
        byte[] value = getPayload().toByteArray();
        for (int i = 1; i < value.length && i < 3; i++) {
            if (value[i] != 0) {
                return true;
            }
        }
        return false;
    }
}
