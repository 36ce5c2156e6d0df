package com.talrolio.mpos.sdk.card.apdu.error;

import org.jetbrains.annotations.Nullable;

/**
 * A failed APDU exchange: the raw response that was not accepted (its last two bytes are the
 * status word), or none when the card did not answer.
 */
public class ApduError {
    @Nullable
    private final byte[] data;

    public ApduError(@Nullable byte[] data) {
        this.data = data;
    }

    @Nullable
    public final byte[] getData() {
        return data;
    }

    /** The status word SW1SW2, or -1 when the response is too short to hold one. */
    public final int getStatusWord() {
        if (data == null || data.length < 2) {
            return -1;
        }
        return ((data[data.length - 2] & 0xFF) << 8) | (data[data.length - 1] & 0xFF);
    }

    /** True when the response holds no data in front of its status word, or there is no response. */
    public final boolean isContentMissing() {
        return data == null || data.length <= 2;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(statusWord=" + String.format("%04X", getStatusWord() & 0xFFFF) + ")";
    }
}
