package com.s.store;

import com.s.emvcodes.CvmOutcome;
import com.s.emvcodes.Outcome;
import com.s.emvcodes.StatusCode;

/**
 * Outcome Parameter Set (tag DF8129), eight bytes: byte 1 the status (the outcome), byte 2 the
 * start, byte 4 the CVM, byte 5 b8 UI request on outcome present and b6 data record present.
 * A new set has status, start and CVM N/A (F0).
 */
public final class OutcomeParams {
    private final byte[] parameters;

    public OutcomeParams() {
        this(new byte[] {(byte) 0xF0, (byte) 0xF0, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, (byte) 0xFF, 0});
    }

    public OutcomeParams(byte[] parameters) {
        this.parameters = parameters.clone();
    }

    public void setOutcome(Outcome outcome) {
        parameters[0] = outcome.toByte();
    }

    public void setStatusCode(StatusCode statusCode) {
        parameters[1] = statusCode.toByte();
    }

    public void setUiRequestPresent(boolean present) {
        flag(0x80, present);
    }

    public void setDataRecordPresent(boolean present) {
        flag(0x20, present);
    }

    public boolean isUiRequestPresent() {
        return (parameters[4] & 0x80) != 0;
    }

    public boolean isDataRecordPresent() {
        return (parameters[4] & 0x20) != 0;
    }

    /** The CVM by the upper half of byte 4, or null when it names none the outcome knows. */
    public CvmOutcome getCvm() {
        for (CvmOutcome cvm : CvmOutcome.values()) {
            if ((parameters[3] & 0xF0) == cvm.toByte()) {
                return cvm;
            }
        }
        return null;
    }

    public byte[] toByteArray() {
        return parameters.clone();
    }

    private void flag(int mask, boolean set) {
        parameters[4] = (byte) (set ? parameters[4] | mask : parameters[4] & ~mask);
    }
}
