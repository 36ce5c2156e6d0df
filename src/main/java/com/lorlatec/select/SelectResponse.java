/*
 * Holds the outcome of a SELECT command as an ApduResponse, with parsed SelectResponseData in
 * content and a SelectApduError in error. The interface's untyped getter and setter pairs map onto
 * these two fields, and the success and failure checks delegate to
 * ApduResponse.KernelResponseChecks.
 */
package com.lorlatec.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.lorlatec.util.ObjectFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectResponse implements ApduResponse {
    @NotNull
    public final SelectResponseData getResult() {
        return this.content;
    }

    @Override
    public final Object getContent() {
        // Returns the same object as getResult.
        return getResult();
    }

    @Override
    public final ApduError getError() {
        return this.error;
    }

    @Override
    public final boolean isExecutionFailed() {
        return ApduResponse.KernelResponseChecks.b(this);
    }

    @Override
    public final boolean isSuccessful() {
        return ApduResponse.KernelResponseChecks.a(this);
    }

    @Override
    public final void setContent(Object obj) {
        // The cast throws ClassCastException for anything other than SelectResponseData; null
        // passes through.
        this.content = (SelectResponseData) obj;
    }

    @Override
    public final void setError(ApduError apduError) {
        // Only a SelectApduError or null can be stored; any other ApduError throws
        // ClassCastException.
        this.error = (SelectApduError) apduError;
    }

    @Override
    @NotNull
    public final String toString() {
        // Text form comes from ObjectFormatter.
        return ObjectFormatter.format(this);
    }

    public SelectResponseData content;
    @Nullable
    public SelectApduError error;
}
