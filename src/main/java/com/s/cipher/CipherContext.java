package com.s.cipher;

import org.jetbrains.annotations.NotNull;

/** The one context that the kernel's keyed ciphers are made in. */
public final class CipherContext {
    private static final CipherContext INSTANCE = new CipherContext();

    private CipherContext() {
    }

    @NotNull
    public static CipherContext getInstance() {
        return INSTANCE;
    }
}
