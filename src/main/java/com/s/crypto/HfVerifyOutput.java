package com.s.crypto;

import com.s.messages.Body;

/**
 * The secure service's reply to a verify request: whether the signature is valid.
 */
public final class HfVerifyOutput extends Body {
	public final boolean valid;

	public HfVerifyOutput(boolean valid) {
		this.valid = valid;
	}
}
