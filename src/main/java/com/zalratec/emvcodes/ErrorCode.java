package com.zalratec.emvcodes;

/** The level-2 errors of the error indication (its byte 2). */
public enum ErrorCode {
    CARD_DATA_MISSING(0x01),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
