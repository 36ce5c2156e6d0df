package com.zalratec.kernel;

import com.billing.plans.Tag;
import com.s.address.Address;
import com.zalratec.keys.ServiceKey;
import com.zalratec.messages.Message;
import com.zalratec.payloads.TagPayload;

/** Builds the requests of a kernel part: one data object, from the part to the service it asks. */
public class TagMessageBuilder {
    private final Address source;
    private final Address destination;

    public TagMessageBuilder(Address source, Address destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A request of the key's type carrying the tag. */
    public Message build(ServiceKey key, Tag tag) {
        return new Message(destination, key.address(), source, new TagPayload(tag));
    }
}
