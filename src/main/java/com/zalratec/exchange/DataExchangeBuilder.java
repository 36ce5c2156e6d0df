package com.zalratec.exchange;

import com.billing.plans.TagFactory;
import com.s.address.Address;
import com.zalratec.bytes.ByteUtils;
import com.zalratec.bytes.Bytes;
import com.zalratec.keys.ServiceKey;
import com.zalratec.messages.Message;
import com.zalratec.payloads.TagPayload;

/**
 * Builds the data exchange requests that a step sends to the terminal: the tag whose value the
 * terminal is asked for.
 */
public class DataExchangeBuilder {
    private final Address source;
    private final Address terminal;

    public DataExchangeBuilder(Address source, Address terminal) {
        this.source = source;
        this.terminal = terminal;
    }

    /** A request of the key's type for the value of the tag with these bytes. */
    public Message build(ServiceKey key, Bytes tag) {
        return new Message(terminal, key.address(), source,
                new TagPayload(TagFactory.create(ByteUtils.toInteger(tag.toByteArray()))));
    }
}
