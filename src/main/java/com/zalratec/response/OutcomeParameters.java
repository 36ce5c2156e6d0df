package com.zalratec.response;

import com.s.emvcodes.Outcome;
import com.s.emvcodes.StatusCode;

/**
 * The outcome parameter set (tag DF8129, eight bytes): the outcome, the start, online response
 * data, CVM, the presence flags, the alternate interface preference, the field-off request (the
 * indicator) and the removal timeout. What is not set is N/A (F0), the indicator FF, the flags and
 * the timeout zero.
 */
public final class OutcomeParameters {
    private Outcome outcome = Outcome.NA;
    private StatusCode status = StatusCode.NA;
    private byte indicator = (byte) 0xFF;

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public void setStatus(StatusCode status) {
        this.status = status;
    }

    /** The start (the set's second byte) under the name the com.s kernel's handlers use. */
    public void setStart(StatusCode start) {
        this.status = start;
    }

    public void setIndicator(byte indicator) {
        this.indicator = indicator;
    }

    public byte[] toBytes() {
        return new byte[] {outcome.toByte(), status.toByte(), (byte) 0xF0, (byte) 0xF0, 0x00, (byte) 0xF0, indicator, 0x00};
    }
}
