package com.s.handlers;

import com.s.address.Address;

/**
 * A request waiting on the bus: the address that asked and the address that must reply.
 */
final class RequestKey {
	private final Address from;
	private final Address to;

	RequestKey(Address from, Address to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RequestKey)) {
			return false;
		}
		RequestKey key = (RequestKey) other;
		return from.equals(key.from) && to.equals(key.to);
	}

	@Override
	public int hashCode() {
		return 31 * from.hashCode() + to.hashCode();
	}
}
