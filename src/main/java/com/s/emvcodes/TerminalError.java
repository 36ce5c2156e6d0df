package com.s.emvcodes;

/**
 * An error of the reader's link to the card (the level 1 error of the outcome's error indication).
 */
public enum TerminalError {
    TIME_OUT_ERROR(0x01),
    TRANSMISSION_ERROR(0x02),
    PROTOCOL_ERROR(0x03);

    private final int code;

    TerminalError(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
