package com.s.cipher;

/**
 * The shared position of {@code com.s.fy.Terminal}'s packed string decoding; callers hold
 * {@link #As} while they use it.
 */
public final class accessories {
    public static final Object As = new Object();
    public static int Billing;

    private accessories() {
    }
}
