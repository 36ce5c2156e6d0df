/*
 * Carries either the raw bytes of a card command response, wrapped so they can be cleared, or an
 * ApduError. Both are set through the generic content and error setters. Success checks go to
 * shared ApduResponse helpers, and a static counter serves a cached random value.
 */
package com.s.ac;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.sensitive.Clearable;
import com.s.serialization.PresetsSerializer;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RawResponse implements ApduResponse, Clearable {
    public static int callCount;
    public static int cachedValue;
    @Nullable
    private ApduError error;
    public ClearableBytes bytes;

    // Returns a cached random value that is renewed once every 9248907 calls.
    public static int nextValue() {
        // A new value is drawn only when the counter is a multiple of 9248907. The first call
        // (count 0) draws it, and calls 1 to 9248906 return the same value, which lies in 0 to
        // 748351152.
        int count = callCount;
        int remainder = count % 9248907;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = new Random().nextInt(748351153);
    }

    public final void clear() {
        // The field starts null until setContent runs, so clearing is skipped when no bytes were
        // ever set.
        if (this.bytes != null) {
            this.getBytes().clear();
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
    private ClearableBytes getBytes() {
        return this.bytes;
    }

    public final Object getContent() {
        return this.getBytes();
    }

    public final void setContent(final Object v) {
        this.bytes = (ClearableBytes)v;
    }

    @Nullable
    public final ApduError getError() {
        return this.error;
    }

    public final void setError(@Nullable final ApduError v) {
        this.error = v;
    }

    public final boolean isSuccessful() {
        return ApduResponse.KernelResponseChecks.a(this);
    }

}
