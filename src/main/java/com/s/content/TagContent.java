package com.s.content;

import com.billing.plans.TagMap;
import com.s.messages.Body;

/**
 * The body of a process message that carries data objects (the transaction type, tag 9C, and the
 * others its handlers read).
 */
public class TagContent extends Body {
    public final TagMap tags;

    public TagContent(TagMap tags) {
        this.tags = tags;
    }
}
