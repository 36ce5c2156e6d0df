package com.s.tags;

import com.billing.plans.CardStatus;
import com.billing.plans.Tag;
import com.s.tlv.TlvData;

/** The card's application interchange profile (tag 82) as the CVM checks read it. */
public class ApplicationProfile extends CardStatus implements ProfileTag {
    public ApplicationProfile(TlvData value) {
        super(value, null);
    }

    protected ApplicationProfile(TlvData value, Tag next) {
        super(value, next);
    }

    /** Byte 1 bit 5: cardholder verification is supported. */
    public boolean isCvmSupported() {
        return bit(0, 0x10);
    }

    /** Byte 1 bit 2: on-device cardholder verification is supported. */
    public boolean isCdcvmSupported() {
        return bit(0, 0x02);
    }
}
