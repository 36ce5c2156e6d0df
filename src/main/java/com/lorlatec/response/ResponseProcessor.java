package com.lorlatec.response;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import java.util.List;

/**
 * Reads the application interchange profile (AIP) of a GET PROCESSING OPTIONS answer: format 1
 * (tag 80, the AIP first) or format 2 (tag 82 in template 77).
 */
public final class ResponseProcessor {
    private final List<Tlv> tlvs;

    public ResponseProcessor(List<Tlv> tlvs) {
        this.tlvs = tlvs;
    }

    /**
     * Whether offline data authentication is not performed: the AIP names none of SDA (byte 1 b7),
     * DDA (b6) and CDA (b1), or the answer holds no AIP (TVR byte 1 b8, EMV Book 3).
     */
    public boolean isFlagged() {
        byte[] aip = applicationInterchangeProfile();
        return aip == null || (aip[0] & 0x61) == 0;
    }

    private byte[] applicationInterchangeProfile() {
        for (Tlv tlv : tlvs) {
            byte[] value = tlv.getContent();
            if (value != null && value.length >= 2 && (tlv.getTag().equals("82") || tlv.getTag().equals("80"))) {
                return value;
            }
        }
        return null;
    }
}
