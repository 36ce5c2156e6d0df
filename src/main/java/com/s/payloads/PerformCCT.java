package com.s.payloads;

import com.s.builders.BuilderRegistry;
import com.s.messages.Body;

/** The body of a request to perform the contactless card transaction again, with the retry's request bytes. */
public final class PerformCCT extends Body {
    public final BuilderRegistry request;

    public PerformCCT(BuilderRegistry request) {
        this.request = request;
    }
}
