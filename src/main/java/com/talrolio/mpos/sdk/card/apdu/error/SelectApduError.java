package com.talrolio.mpos.sdk.card.apdu.error;

import org.jetbrains.annotations.Nullable;

/** A SELECT command that the card refused. */
public class SelectApduError extends ApduError {
    /** SW 6A82: the file or application is not on the card. */
    public static final int FILE_NOT_FOUND = 0x6A82;
    /** SW 6283: the application is blocked (invalidated). */
    public static final int APPLICATION_BLOCKED = 0x6283;

    public SelectApduError(@Nullable byte[] data) {
        super(data);
    }

    public final boolean isFileNotFound() {
        return getStatusWord() == FILE_NOT_FOUND;
    }

    public final boolean isApplicationBlocked() {
        return getStatusWord() == APPLICATION_BLOCKED;
    }
}
