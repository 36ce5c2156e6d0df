package com.zalratec.payloads;

import com.billing.plans.TagMap;
import com.s.messages.Body;

/** A message body of a tag map: the data objects that a kernel part hands on to its process. */
public class TagMapPayload extends Body {
    public final TagMap map;
    public final boolean flag;

    public TagMapPayload(TagMap map, boolean flag) {
        this.map = map;
        this.flag = flag;
    }
}
