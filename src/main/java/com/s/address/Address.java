package com.s.address;

/**
 * The address of an SDK part on the bus: its id and its name.
 */
public final class Address {
	public final int id;
	public final String name;

	public Address(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Address)) {
			return false;
		}
		Address address = (Address) other;
		return id == address.id && name.equals(address.name);
	}

	@Override
	public int hashCode() {
		return 31 * id + name.hashCode();
	}

	@Override
	public String toString() {
		return name + "#" + id;
	}
}
