package com.zalratec.payloads;

import com.billing.plans.Tag;
import com.s.messages.Body;

/** A message body of one data object: a step's DOL, or the tag a data exchange asks the terminal for. */
public class TagPayload extends Body {
    public final Tag tag;

    public TagPayload(Tag tag) {
        this.tag = tag;
    }
}
