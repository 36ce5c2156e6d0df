package com.s.emvcodes;

/** The reader statuses of a user interface request (its byte 2), as the card read names them. */
public enum UiStatus {
    CARD_READ_SUCCESSFULLY(0x04);

    private final int code;

    UiStatus(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
