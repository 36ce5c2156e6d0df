package com.s.messages;

import com.billing.plans.TagMap;
import com.s.address.Address;
import com.s.ids.Guid;
import com.s.process.ProcessMessage;
import com.zalratec.payloads.TagMapPayload;

/**
 * Builds the process messages of a kernel step: the outcome's data objects, from the step's part
 * to its process, for the session they belong to.
 */
public final class ProcessMessageBuilder implements com.s.tagged.TaggedMessageBuilder {
    private final Address source;
    private final Address destination;

    public ProcessMessageBuilder(Address source, Address destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A message carrying the tags, the session's id and whether the outcome was reached offline. */
    @Override
    public ProcessMessage build(Guid sessionId, TagMap tags, boolean isOffline) {
        return new ProcessMessage(source, source, destination, new SessionPayload(sessionId, tags, isOffline));
    }

    /** The body of a process message: the tag map and flag, and the session they belong to. */
    public static final class SessionPayload extends TagMapPayload {
        public final Guid sessionId;

        SessionPayload(Guid sessionId, TagMap map, boolean flag) {
            super(map, flag);
            this.sessionId = sessionId;
        }
    }
}
