package com.s.cipher;

import org.jetbrains.annotations.NotNull;

/**
 * A cipher of a {@link CipherContext}, under the key name it was made with (CipherHolder's name is
 * hidden in its code).
 */
public final class KeyedCipher {
    private final CipherContext context;
    private final String keyName;

    public KeyedCipher(@NotNull CipherContext context, @NotNull String keyName) {
        this.context = context;
        this.keyName = keyName;
    }
}
