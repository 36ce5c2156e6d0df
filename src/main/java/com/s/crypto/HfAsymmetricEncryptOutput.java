package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to an asymmetric encrypt request: the data encrypted with the public key.
 */
public final class HfAsymmetricEncryptOutput extends Body {
	public final byte[] data;

	public HfAsymmetricEncryptOutput(byte[] data) {
		this.data = data;
	}
}
