/*
 * Holds the result of a read-record card command. The result is either a TLV record source or a
 * read-record error, both set through the generic ApduResponse content and error setters, which
 * cast to these concrete types. Success and execution-failure checks go to shared ApduResponse
 * helpers.
 */
package com.s.ab;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.sensitive.Clearable;
import com.s.serialization.PresetsSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadRecordResponse implements ApduResponse, Clearable {
    public TlvSource records;
    @Nullable
    private ReadRecordError error;

    public final void clear() {
        // The records are cleared only when the shared success check accepts the response, because
        // getRecords returns the field without a null test.
        if (this.isSuccessful()) {
            this.getRecords().clear();
        }

    }

    public final boolean isExecutionFailed() {
        return ApduResponse.KernelResponseChecks.b(this);
    }

    @NotNull
    public final String toString() {
        return PresetsSerializer.serialize(this);
    }

    @NotNull
    public final TlvSource getRecords() {
        return this.records;
    }

    public final Object getContent() {
        return this.getRecords();
    }

    public final void setContent(final Object v) {
        // A value that is not a TlvSource throws ClassCastException, while null is accepted.
        this.records = (TlvSource)v;
    }

    public final ApduError getError() {
        return this.error;
    }

    public final void setError(final ApduError v) {
        this.error = (ReadRecordError)v;
    }

    public final boolean isSuccessful() {
        return ApduResponse.KernelResponseChecks.a(this);
    }
}
