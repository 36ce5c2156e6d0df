package com.s.random;

import java.security.SecureRandom;

/** The kernel's source of random bytes (such as the unpredictable number), seeded once the SDK is built. */
public final class RandomSource {
    private static volatile SecureRandom random;

    private RandomSource() {
    }

    /** Sets up a new, self-seeded source. */
    public static void initRandom() {
        SecureRandom source = new SecureRandom();
        source.nextBytes(new byte[1]);
        random = source;
    }
}
