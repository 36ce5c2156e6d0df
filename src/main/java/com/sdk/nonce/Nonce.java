package com.sdk.nonce;

import java.security.SecureRandom;

import org.jetbrains.annotations.Nullable;

/**
 * The nonce of a session with the card: four random bytes, as the terminal's unpredictable number
 * (tag 9F37, EMV Book 4), drawn afresh by each generate; null until the first.
 */
public final class Nonce {
    private static final int LENGTH = 4;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Nullable
    public byte[] value;

    public void generate() {
        byte[] bytes = new byte[LENGTH];
        RANDOM.nextBytes(bytes);
        value = bytes;
    }
}
