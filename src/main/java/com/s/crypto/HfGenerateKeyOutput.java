package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to a key request: the key material it made.
 */
public final class HfGenerateKeyOutput extends Body {
	public final byte[] data;

	public HfGenerateKeyOutput(byte[] data) {
		this.data = data;
	}
}
