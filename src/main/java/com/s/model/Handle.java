package com.s.model;

/**
 * Names a key or an SDK part to the secure service; two handles with the same name are the same.
 */
public final class Handle {
	public final String name;

	public Handle(String name) {
		this.name = name;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Handle && name.equals(((Handle) other).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
