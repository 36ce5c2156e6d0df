package com.zalratec.messages;

import com.s.address.Address;
import com.s.messages.Body;

/** Builds a reader kernel message for the bus from the fields set on it. */
public final class MessageBuilder {
    /** The address of the process the message is for. */
    public Address id;
    public Address type;
    /** The address the message comes from. */
    public Address origin;
    public Body payload;

    public Message build() {
        return new Message(id, type, origin, payload);
    }
}
