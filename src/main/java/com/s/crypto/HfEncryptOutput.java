package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to an encrypt request: the encrypted data.
 */
public final class HfEncryptOutput extends Body {
	public final byte[] data;

	public HfEncryptOutput(byte[] data) {
		this.data = data;
	}
}
