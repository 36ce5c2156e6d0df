/*
 * Wraps a byte array, kept by reference and not copied, so that clear wipes the caller's own array
 * through TlvParser.wipe.
 */
package com.s.ac;

import com.s.sensitive.Clearable;
import com.s.dt.TlvParser;

import org.jetbrains.annotations.NotNull;

public final class ClearableBytes implements Clearable {
    @NotNull
    private final byte[] bytes;

    public ClearableBytes(@NotNull final byte[] bytes) {
        this.bytes = bytes;
    }

    public final void clear() {
        TlvParser.wipe(this.bytes);
    }
}
