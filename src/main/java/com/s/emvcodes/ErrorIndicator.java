package com.s.emvcodes;

/** The level 2 errors of the error indication (byte 2 of tag DF8115). */
public enum ErrorIndicator {
    OK(0x00),
    CARD_DATA_MISSING(0x01),
    CAM_FAILED(0x02),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04),
    MAX_LIMIT_EXCEEDED(0x05),
    CARD_DATA_ERROR(0x06);

    private final int value;

    ErrorIndicator(int value) {
        this.value = value;
    }

    public final byte toByte() {
        return (byte) value;
    }
}
