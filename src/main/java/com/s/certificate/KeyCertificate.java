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
}
