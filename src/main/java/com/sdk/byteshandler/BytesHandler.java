/*
 * Handles APDU responses by wrapping the raw response bytes in a ClearableBytes as the parse
 * result, and by wrapping any error bytes in a plain ApduError.
 */
package com.sdk.byteshandler;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.y.ApduHandler;
import com.s.ac.ClearableBytes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BytesHandler implements ApduHandler {
    @Override
    public final Object parse(byte[] bytes) {
        return new ClearableBytes(bytes);
    }

    @Override
    @NotNull
    public final ApduError createError(@Nullable byte[] data) {
        return new ApduError(data);
    }
}
