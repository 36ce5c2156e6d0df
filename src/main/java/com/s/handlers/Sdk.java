package com.s.handlers;

import com.s.address.Address;
import com.s.messages.Logic;

/**
 * An SDK part registered on the {@link Bus}: it receives the messages sent to its address.
 */
public interface Sdk {
	void receive(Logic logic);

	Address getSelfAddress();

	Address getAddress();

	DeliveryMode getMode();
}
