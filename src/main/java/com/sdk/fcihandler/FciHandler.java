/*
 * Handles APDU responses by running the bytes through FciParser and returning its result, which
 * the interface types as FciSelectResult. Error bytes, including null, become a plain ApduError.
 */
package com.sdk.fcihandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.y.ApduHandler;
import com.elvevo.select.FciSelectResult;
import com.s.t.FciParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FciHandler implements ApduHandler<FciSelectResult, ApduError> {
    @Override
    public final Object parse(byte[] bytes) {
        return new FciParser(bytes).toResult();
    }

    @Override
    @NotNull
    public final ApduError createError(@Nullable byte[] data) {
        return new ApduError(data);
    }
}
