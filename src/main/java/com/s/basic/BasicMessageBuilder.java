package com.s.basic;

import com.s.ids.Guid;

/**
 * A builder of process messages that carry no data objects, only the session they belong to.
 */
public interface BasicMessageBuilder extends com.s.builders.ProcessMessageBuilder {
    com.s.messages.ProcessMessage build(Guid sessionId);
}
