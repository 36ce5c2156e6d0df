package com.lorlatec.apdu;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;

import org.jetbrains.annotations.Nullable;

/**
 * Result of a GET PROCESSING OPTIONS command: the card's response data, or the error that the card
 * answered with.
 */
public final class GpoResponse implements ApduResponse<byte[], GetProcessingOptionsError>, com.lorlatec.response.CardResponse {
    @Nullable
    public byte[] content;
    @Nullable
    public GetProcessingOptionsError error;

    @Override
    public boolean isSuccessful() {
        return ApduResponse.KernelResponseChecks.a(this);
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.KernelResponseChecks.b(this);
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public void setContent(byte[] content) {
        this.content = content;
    }

    @Override
    @Nullable
    public GetProcessingOptionsError getError() {
        return error;
    }

    @Override
    public void setError(@Nullable GetProcessingOptionsError error) {
        this.error = error;
    }
}
