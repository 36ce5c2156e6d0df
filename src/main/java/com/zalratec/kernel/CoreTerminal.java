package com.zalratec.kernel;

import com.zalratec.keys.ServiceKeys;
import com.zalratec.terminal.SdkProvider;

import org.jetbrains.annotations.NotNull;

/** The reader kernel's own terminal: the service keys its steps are given. */
public class CoreTerminal extends SdkProvider {
    public CoreTerminal(@NotNull ServiceKeys keys) {
        super(keys);
    }
}
