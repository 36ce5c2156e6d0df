package com.s.secure;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/** Wiping of sensitive bytes that the kernel's data objects hold. */
public final class SecureBytes {
    private SecureBytes() {
    }

    /** Overwrites the bytes with zeros, in place. */
    public static void wipe(@NotNull byte[] bytes) {
        Arrays.fill(bytes, (byte) 0);
    }
}
