package com.s.messages;

import com.s.address.Address;

/**
 * A message that the kernel's handlers build and pass over the bus.
 */
public class Message extends Logic {
	public Message(Address type, Address source, Address destination, Body body) {
		super(type, source, destination, body);
	}

	/** The result that a reply carries: its body. */
	public final Object getResult() {
		return body();
	}
}
