package com.s.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes card data with SHA-1, the hash that recovered certificates carry (20 bytes).
 */
public class CardHasher {

    /**
     * The SHA-1 hash of the first {@code length} bytes of {@code data}.
     */
    public byte[] hash(byte[] data, int length) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(data, 0, length);
        return digest.digest();
    }
}
