package com.zalratec.terminal;

import com.s.handlers.Terminal;
import com.zalratec.keys.ServiceKeys;

import org.jetbrains.annotations.NotNull;

/** The terminal that the reader kernel's steps work for: it gives them the keys of the kernel's services. */
public abstract class SdkProvider implements Terminal {
    @NotNull
    public final ServiceKeys keys;

    protected SdkProvider(@NotNull ServiceKeys keys) {
        this.keys = keys;
    }
}
