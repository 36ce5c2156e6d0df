package com.s.crypto;

import com.s.errors.CryptoException;

/**
 * Has the secure service make key material.
 */
public interface KeySource {
	byte[] generateKey() throws CryptoException;
}
