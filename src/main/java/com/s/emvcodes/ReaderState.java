package com.s.emvcodes;

/** The reader statuses of a user interface request (its byte 2). */
public enum ReaderState {
    NOT_READY(0x00),
    READY_TO_READ(0x02);

    private final int code;

    ReaderState(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
