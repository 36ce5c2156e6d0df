package com.s.process;

import com.s.address.Address;
import com.s.messages.Body;

/**
 * The message that carries a transaction's data (its outcome or a request to the application) from
 * a kernel step over the bus, and that a step is started with.
 */
public class ProcessMessage extends com.s.messages.ProcessMessage {
	public ProcessMessage(Address type, Address source, Address destination, Body body) {
		super(type, source, destination, body);
	}
}
