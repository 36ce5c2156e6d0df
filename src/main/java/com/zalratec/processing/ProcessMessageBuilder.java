package com.zalratec.processing;

import com.billing.plans.TagMap;
import com.s.address.Address;
import com.zalratec.keys.ServiceKey;
import com.zalratec.messages.Message;
import com.zalratec.payloads.TagMapPayload;

/** Builds the process messages of a kernel part: a tag map, from the part to its process. */
public class ProcessMessageBuilder {
    private final Address source;
    private final Address destination;

    public ProcessMessageBuilder(Address source, Address destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A message of the key's type carrying the map and the caller's flag. */
    public Message build(ServiceKey key, TagMap map, boolean flag) {
        return new Message(destination, key.address(), source, new TagMapPayload(map, flag));
    }
}
