/*
 * Holds the result of a select command: either parsed SelectResponseData or a SelectApduError.
 * Unlike the other responses, success is decided here directly and not by the shared helpers.
 */
package com.s.select;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError;
import com.s.serialization.PresetsSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectResponse implements ApduResponse {
    public SelectResponseData data;
    @Nullable
    private SelectApduError error;

    public final boolean isExecutionFailed() {
        return ApduResponse.KernelResponseChecks.b(this);
    }

    @NotNull
    public final String toString() {
        return PresetsSerializer.serialize(this);
    }

    @NotNull
    public final SelectResponseData getData() {
        return this.data;
    }

    public final Object getContent() {
        return this.getData();
    }

    public final void setContent(final Object v) {
        this.data = (SelectResponseData)v;
    }

    public final ApduError getError() {
        return this.error;
    }

    public final void setError(final ApduError v) {
        // An ApduError that is not a SelectApduError throws ClassCastException, while null clears
        // the error.
        this.error = (SelectApduError)v;
    }

    public final boolean isSuccessful() {
        // Successful only when no error is set and data is present. A response with both set
        // counts as a failure.
        return this.error == null && this.data != null;
    }
}
