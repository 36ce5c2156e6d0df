package com.s.emvcodes;

/** The message identifiers of a user interface request (its byte 1). */
public enum DisplayMessage {
    APPROVED(0x03),
    DECLINED(0x07),
    APPROVED_SIGN(0x1A),
    AUTHORISING_WAIT(0x1B),
    INSERT_CARD(0x1D),
    CLEAR_DISPLAY(0x1E);

    private final int code;

    DisplayMessage(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
