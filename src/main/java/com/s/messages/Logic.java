package com.s.messages;

import com.s.address.Address;

/**
 * A message on the bus: its type, the address it comes from, the address it goes to, and its body.
 */
public class Logic {
	private final Address type;
	private final Address source;
	private final Address destination;
	private final Body body;

	public Logic(Address type, Address source, Address destination, Body body) {
		this.type = type;
		this.source = source;
		this.destination = destination;
		this.body = body;
	}

	/** Refuses a message that names no source or no destination. */
	public final void check() {
		if (source == null || destination == null) {
			throw new IllegalStateException("A message needs a source and a destination.");
		}
	}

	public final Address getSource() {
		return source;
	}

	public final Address getDestination() {
		return destination;
	}

	public final Body body() {
		return body;
	}

	/** The address that names the message's type. */
	public final Address type() {
		return type;
	}

	/** The body; the same as {@link #body()}. */
	public final Body payload() {
		return body;
	}
}
