package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to a sign request: the signed data and its signature.
 */
public final class HfSignOutput extends Body {
	public final byte[] data;
	public final byte[] signature;

	public HfSignOutput(byte[] data, byte[] signature) {
		this.data = data;
		this.signature = signature;
	}
}
