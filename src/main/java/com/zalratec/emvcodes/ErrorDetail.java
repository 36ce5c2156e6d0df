package com.zalratec.emvcodes;

/** The level-1 errors of the error indication (its byte 1): the card's answer did not come whole. */
public enum ErrorDetail {
    TRANSMISSION_ERROR(0x02);

    private final int code;

    ErrorDetail(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
