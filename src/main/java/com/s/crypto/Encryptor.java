package com.s.crypto;

import com.s.errors.CryptoException;

/**
 * Encrypts data with a key that the secure service holds.
 */
public interface Encryptor {
	byte[] encrypt(byte[] data, int length) throws CryptoException;
}
