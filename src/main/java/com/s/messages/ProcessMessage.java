package com.s.messages;

import com.s.address.Address;

/**
 * A message that starts or carries on a transaction's processing; its content is its body.
 */
public class ProcessMessage extends Message {
	public ProcessMessage(Address type, Address source, Address destination, Body body) {
		super(type, source, destination, body);
	}

	/** The body; the same as {@link #body()}. */
	public final Body getContent() {
		return body();
	}
}
