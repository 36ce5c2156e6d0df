package com.s.emvcodes;

/** The CVM of the outcome parameters, as the outcome evaluation names it: the upper half of its byte names the method. */
public enum CvmOutcome {
    OBTAIN_SIGNATURE(0x10);

    private final int code;

    CvmOutcome(int code) {
        this.code = code;
    }

    public final byte toByte() {
        return (byte) code;
    }
}
