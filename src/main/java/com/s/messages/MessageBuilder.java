package com.s.messages;

import com.s.address.Address;

/**
 * Builds a message from the fields set on it.
 */
public final class MessageBuilder {
	public Address type;
	public Address source;
	public Address destination;
	public Body body;

	public Message build() {
		return new Message(type, source, destination, body);
	}
}
