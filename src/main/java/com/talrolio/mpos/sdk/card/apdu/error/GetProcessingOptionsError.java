package com.talrolio.mpos.sdk.card.apdu.error;

import org.jetbrains.annotations.Nullable;

/**
 * A GET PROCESSING OPTIONS command that the card refused. "Command not allowed" (SW1 69) with
 * SW2 86 asks the cardholder to verify on a device that has no display of its own, with SW2 85 on
 * one that shows its own message; either way the card is to be presented again.
 */
public class GetProcessingOptionsError extends ApduError {
    public static final int COMMAND_NOT_ALLOWED_DISPLAY_NOT_PRESENT = 0x6986;
    public static final int COMMAND_NOT_ALLOWED_DISPLAY_PRESENT = 0x6985;

    public GetProcessingOptionsError(@Nullable byte[] data) {
        super(data);
    }

    public final boolean isErrorCommandNotAllowedDisplayNotPresent() {
        return getStatusWord() == COMMAND_NOT_ALLOWED_DISPLAY_NOT_PRESENT;
    }

    public final boolean isErrorCommandNotAllowedDisplayPresent() {
        return getStatusWord() == COMMAND_NOT_ALLOWED_DISPLAY_PRESENT;
    }
}
