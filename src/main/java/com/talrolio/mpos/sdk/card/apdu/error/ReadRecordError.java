package com.talrolio.mpos.sdk.card.apdu.error;

import org.jetbrains.annotations.Nullable;

/** A READ RECORD command that the card refused. */
public class ReadRecordError extends ApduError {
    public ReadRecordError(@Nullable byte[] data) {
        super(data);
    }
}
