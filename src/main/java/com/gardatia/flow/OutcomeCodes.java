package com.gardatia.flow;

/**
 * The codes that a flow step ends its transaction with.
 */
public final class OutcomeCodes {
    /** The application ends; the code of the message shown with it. */
    public static final int END_APPLICATION = 1;

    private OutcomeCodes() {
    }
}
