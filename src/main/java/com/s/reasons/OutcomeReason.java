package com.s.reasons;

/**
 * Why a session ends with an error outcome: the level 2 errors of the error indication (byte 2 of
 * tag DF8115, EMV Book C-2) that a session handler reports.
 */
public enum OutcomeReason {
    STATUS_BYTES(com.s.emvcodes.ErrorCode.STATUS_BYTES),
    PARSING_ERROR(com.s.emvcodes.ErrorCode.PARSING_ERROR);

    public final com.s.emvcodes.ErrorCode errorCode;

    OutcomeReason(com.s.emvcodes.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
