package com.s.endpoint;

/**
 * The connection to the kernel's service that its endpoints belong to; {@link #Connect()} gives
 * the one that the SDK shares.
 */
public final class Connect {
    private static final Connect SHARED = new Connect();

    private Connect() {
    }

    public static Connect Connect() {
        return SHARED;
    }
}
