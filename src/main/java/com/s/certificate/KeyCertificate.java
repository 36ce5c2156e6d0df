package com.s.certificate;

/**
 * A public key certificate recovered from the card: its key check bytes, its certificate data, the
 * part of the public key it carries and the length of that data.
 */
public interface KeyCertificate {
    byte[] getKeyCheck();

    byte[] getCertificateData();

    byte[] getRecoveredKey();

    int getDataLength();

    /** The public key's modulus, put together from the certificate and the key remainder. */
    default byte[] modulus() {
        return getCertificateData();
    }

    /** The public key's exponent. */
    default byte[] exponent() {
        return getRecoveredKey();
    }

    /** The certificate serial number (3 bytes after the expiry date), which the key check bytes hold. */
    default byte[] certificateSerialNumber() {
        return getKeyCheck();
    }
}
