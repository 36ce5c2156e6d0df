package com.s.plans;

import com.billing.plans.Tag;
import com.s.tlv.TlvData;

/**
 * Cryptogram Information Data (tag 9F27) as the card read checks it against the GENERATE AC that
 * asked for it.
 */
public class CryptogramInfoTag extends com.s.tags.CryptogramInfoTag {
    public CryptogramInfoTag(TlvData value, Tag next) {
        super(value, next);
    }

    /**
     * Whether the card's cryptogram fits the reference control parameter (DF8114) sent with GENERATE
     * AC: EMV Book C-2 takes an AAC always, an ARQC when an ARQC or a TC was asked for, and a TC only
     * when a TC was asked for (bits 8-7: 00 AAC, 10 ARQC, 01 TC; 11 names no cryptogram).
     */
    public boolean matches(TlvData referenceControlParameter) {
        byte[] requested = referenceControlParameter == null ? new byte[0] : referenceControlParameter.toByteArray();
        if (requested.length == 0) {
            return false;
        }
        int given = rank(cryptogramType());
        int asked = rank(requested[0] & 0xC0);
        return given >= 0 && asked >= 0 && given <= asked;
    }

    // AAC below ARQC below TC; -1 for the RFU value 11 and for no cryptogram type (empty data).
    private static int rank(int cryptogramType) {
        switch (cryptogramType) {
            case 0x00:
                return 0;
            case 0x80:
                return 1;
            case 0x40:
                return 2;
            default:
                return -1;
        }
    }
}
