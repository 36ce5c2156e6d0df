package com.s.crypto;

import com.s.errors.CryptoException;
import com.s.results.Signature;

/**
 * The requests that go to the secure service under one key: encrypt, sign, verify a signature and
 * check encrypted data.
 */
public interface CryptoOperations {
	byte[] encrypt(byte[] data, byte[] params, byte[] ad) throws CryptoException;

	boolean verify(byte[] ad, byte[] data) throws CryptoException;

	Signature sign(byte[] data, byte[] ad) throws CryptoException;

	boolean check(byte[] data, byte[] ad, byte[] data2) throws CryptoException;
}
