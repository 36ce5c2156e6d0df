package com.s.payloads;

import com.billing.plans.TagMap;
import com.s.messages.Body;

/** The body of a message telling that a process failed: the process's tags and its context. */
public final class ProcessFailedMessage extends Body {
    public final TagMap tags;
    public final TagMap context;

    public ProcessFailedMessage(TagMap tags, TagMap context) {
        this.tags = tags;
        this.context = context;
    }
}
