package com.s.handlers;

import com.s.address.Address;
import com.s.messages.Logic;
import com.s.messages.Message;

/**
 * The kernel's message bus: the SDK parts register under their addresses, a message goes to the part
 * named by its destination, and a request sent with {@link #sendAndWait} or {@link #exchange} waits
 * for the reply that its destination sends back. The state that the parts share is held by the
 * bus's {@link Host}.
 */
public interface Bus {
	void register(Sdk sdk);

	void allow(Address a, Address b);

	void alias(Address pool, Address box);

	void start();

	/**
	 * Sends a message to its destination, and gives back the reply that the destination sent while it
	 * took the message (a part that takes messages at once, {@link DeliveryMode#SYNC}), else null.
	 */
	Logic send(Logic logic);

	Logic sendAndWait(Logic logic) throws InterruptedException;

	Host getHost();

	/** Sends a message built by a handler on to its destination. */
	default void post(Logic logic) {
		send(logic);
	}

	/** Sends a request and gives back the reply of its destination. */
	default Message exchange(Message request) throws InterruptedException {
		return (Message) sendAndWait(request);
	}

	default Object getContext() {
		return getHost().getContext();
	}

	default Object getStores() {
		return getHost().getStores();
	}

	default Object data() {
		return getHost().data();
	}

	default Object session() {
		return getHost().session();
	}

	default Object current() {
		return getHost().current();
	}

	default Object getBuilders() {
		return getHost().getBuilders();
	}

	default Object builders() {
		return getHost().builders();
	}
}
