package com.s.emvcodes;

/** The level 2 errors of the error indication (byte 2 of tag DF8115). */
public enum ErrorCode {
    CARD_DATA_MISSING(0x01),
    STATUS_BYTES(0x03),
    PARSING_ERROR(0x04),
    CARD_DATA_ERROR(0x06),
    MAGSTRIPE_NOT_SUPPORTED(0x07),
    /** Entry Point found no candidate left to select (EMV Book B; level 2 error 0A of EMV Book C-2). */
    EMPTY_CANDIDATE_LIST(0x0A);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
