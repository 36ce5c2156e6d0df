package com.s.cipher;

/**
 * The shared state of {@code com.s.fy.Terminal}'s shifting string decoding: the position, the
 * character read there and the rotation; callers hold {@link #Build} while they use them.
 */
public final class As {
    public static final Object Build = new Object();
    public static int Connect;
    public static char Billing;
    public static int Dashboard;

    private As() {
    }
}
