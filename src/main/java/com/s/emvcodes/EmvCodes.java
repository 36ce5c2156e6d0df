package com.s.emvcodes;

/** The level 2 errors of the error indication (byte 2 of tag DF8115), as the card data and authentication steps name them. */
public enum EmvCodes {
    CARD_DATA_MISSING(0x01),
    CAM_FAILED(0x02),
    CARD_DATA_ERROR(0x06);

    private final int code;

    EmvCodes(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
