package com.s.errors;

/**
 * Card data that could not be recovered with the key given; the cause is the error that stopped
 * it.
 */
public class CardCryptoException extends Exception {
	public CardCryptoException(Throwable cause) {
		super(cause);
	}
}
