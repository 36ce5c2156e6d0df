package com.s.handlers;

/**
 * How the bus hands a message to an SDK part: at once on the sender's thread, or through the
 * part's mailbox on its own thread.
 */
public enum DeliveryMode {
	SYNC,
	ASYNC
}
