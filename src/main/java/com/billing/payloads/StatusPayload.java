package com.billing.payloads;

import com.s.messages.Body;

/** A message payload telling whether a request is still active. */
public final class StatusPayload extends Body {
    public final boolean active;

    public StatusPayload(boolean active) {
        this.active = active;
    }
}
