package com.s.messages;

import com.s.address.Address;
import com.s.types.MessageType;

/**
 * A message that the kernel's handlers build and pass over the bus.
 */
public class Message extends Logic {
	public Message(Address type, Address source, Address destination, Body body) {
		super(type, source, destination, body);
	}

	/** The kind of the message, when its builder named it. */
	public MessageType kind;

	/** The body; the same as {@link #body()}. */
	public final Body getBody() {
		return body();
	}

	/** The result that a reply carries: its body. */
	public final Object getResult() {
		return body();
	}
}
