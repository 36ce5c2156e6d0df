package com.s.messages;

import com.s.address.Address;

/**
 * The addresses a session's messages go between: where they come from and where they go.
 */
public final class MessageHeader {
	public final Address source;
	public final Address destination;

	public MessageHeader(Address source, Address destination) {
		this.source = source;
		this.destination = destination;
	}

	public MessageHeader copy() {
		return new MessageHeader(source, destination);
	}

	/** The addresses as they are now, for a message built from them; the same as {@link #copy()}. */
	public MessageHeader snapshot() {
		return copy();
	}
}
