package com.s.tagged;

import com.billing.plans.TagMap;
import com.s.ids.Guid;

/**
 * A builder of process messages that carry data objects: the session's, with the tags and a flag.
 */
public interface TaggedMessageBuilder extends com.s.builders.ProcessMessageBuilder {
    com.s.messages.ProcessMessage build(Guid sessionId, TagMap tags, boolean flag);
}
