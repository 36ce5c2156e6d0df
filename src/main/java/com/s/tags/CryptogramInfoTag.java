package com.s.tags;

import com.billing.plans.Tag;
import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/** Cryptogram Information Data (tag 9F27, EMV Book 3 table 14): bits 8-7 the cryptogram type (00 AAC, 01 TC, 10 ARQC), bits 3-1 the reason code. */
public class CryptogramInfoTag extends DataElement {
    public CryptogramInfoTag(TlvData value, Tag next) {
        super(0x9F27, value, next);
    }

    /** Bits 8-7 are 01: a transaction certificate (offline approval). */
    public boolean isTc() {
        return cryptogramType() == 0x40;
    }

    /** Bits 8-7 are 10: an authorisation request cryptogram (go online). */
    public boolean isArqc() {
        return cryptogramType() == 0x80;
    }

    /** Bits 3-1 give a reason code other than "no information" (service not allowed, PIN try limit exceeded, issuer authentication failed). */
    public boolean hasError() {
        return bit(0, 0x07);
    }

    protected final int cryptogramType() {
        byte[] value = getPayload().toByteArray();
        return value.length == 0 ? -1 : value[0] & 0xC0;
    }
}
