/*
 * Declares how an APDU error object of type E is built from raw error bytes, which may be null.
 */
package com.sdk.apdu;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ApduErrorFactory<E extends ApduError> {
    @NotNull
    E createError(@Nullable byte[] rawError);
}
