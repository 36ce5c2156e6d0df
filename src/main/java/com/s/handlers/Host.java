package com.s.handlers;

/**
 * The process that hosts the bus's SDK parts and holds the state they share: the transaction
 * context, the tag stores and data stores, the card session, the current outcome state and the
 * message builders. The parts read it through {@link Bus}.
 */
public interface Host {
	Object getContext();

	Object getStores();

	Object data();

	Object session();

	Object current();

	Object getBuilders();

	Object builders();

	/** The services that the host's parts share: its stores. */
	default Object services() {
		return getStores();
	}
}
