package com.billing.apdu;

import com.s.messages.Body;

/**
 * The card's answer to a command (its data and status word), and the milliseconds from the
 * command's sending to the answer.
 */
public final class Exchange extends Body {
    public final byte[] response;
    public final long duration;

    public Exchange(byte[] response, long duration) {
        this.response = response;
        this.duration = duration;
    }
}
