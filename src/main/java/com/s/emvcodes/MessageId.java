package com.s.emvcodes;

/** The message identifiers of a user interface request (its byte 1), as the card read names them. */
public enum MessageId {
    CLEAR_DISPLAY(0x1E);

    private final int code;

    MessageId(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
