package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to a check request: whether the encrypted data decrypted and passed its check.
 */
public final class HfDecryptOutput extends Body {
	public final boolean valid;

	public HfDecryptOutput(boolean valid) {
		this.valid = valid;
	}
}
