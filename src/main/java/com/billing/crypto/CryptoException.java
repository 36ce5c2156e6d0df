package com.billing.crypto;

/** A cryptographic source or operation failed. */
public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
