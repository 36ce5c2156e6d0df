package com.billing.payloads;

import com.billing.plans.TagMap;
import com.s.messages.Body;

/** A message payload of data objects. */
public final class TagPayload extends Body {
    public final TagMap tags;

    public TagPayload(TagMap tags) {
        this.tags = tags;
    }
}
