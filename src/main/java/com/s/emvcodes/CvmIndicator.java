package com.s.emvcodes;

/** The CVM of the outcome parameters: the upper half of its byte names the method performed. */
public enum CvmIndicator {
    NO_CVM(0x00),
    OBTAIN_SIGNATURE(0x10),
    ONLINE_PIN(0x20),
    CONFIRMATION_CODE_VERIFIED(0x30),
    NA(0xF0);

    private final int value;

    CvmIndicator(int value) {
        this.value = value;
    }

    public final byte toByte() {
        return (byte) value;
    }
}
