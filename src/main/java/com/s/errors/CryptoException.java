package com.s.errors;

/**
 * A request to the secure service that failed; the cause is the error that stopped it.
 */
public class CryptoException extends Exception {
	public CryptoException(Throwable cause) {
		super(cause);
	}
}
