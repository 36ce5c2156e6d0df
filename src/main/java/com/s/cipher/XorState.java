package com.s.cipher;

/** The shared position and key of the flow states' string decoding; callers hold {@link #lock} while they use them. */
public final class XorState {
    public static final Object lock = new Object();
    public static int key;
    public static int index;

    private XorState() {
    }
}
