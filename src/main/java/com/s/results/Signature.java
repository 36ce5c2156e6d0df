package com.s.results;

/**
 * Data signed by the secure service together with its signature.
 */
public final class Signature {
	public final byte[] data;
	public final byte[] signature;

	public Signature(byte[] data, byte[] signature) {
		this.data = data;
		this.signature = signature;
	}
}
