package com.s.certificate;

import com.s.crypto.CardHasher;

/**
 * Reads the issuer and ICC public keys out of their recovered certificates; a certificate that
 * does not parse or fails a check ends with AssessmentFailedException.
 */
public final class KeyCertificateFactory {

    private KeyCertificateFactory() {
    }

    /**
     * The issuer key from its certificate (tag 90) recovered with the CA key, the issuer exponent
     * (9F32), the key remainder (92) and the card's PAN.
     */
    public static KeyCertificate createIssuerKey(byte[] recoveredCertificate, byte[] exponent, byte[] remainder,
            byte[] pan, int caModulusLength, CardHasher hasher) {
        return new IssuerKeyCertificate(recoveredCertificate, exponent, remainder, pan, caModulusLength, hasher);
    }

    /**
     * The ICC key from its certificate (tag 9F46) recovered with the issuer key, the ICC exponent
     * (9F47), the key remainder (9F48), the card's PAN and the static data the card authenticates.
     */
    public static KeyCertificate createIccKey(byte[] recoveredCertificate, byte[] exponent, byte[] remainder,
            byte[] pan, int issuerModulusLength, byte[] staticData, CardHasher hasher) {
        return new IccKeyCertificate(recoveredCertificate, exponent, remainder, pan, issuerModulusLength, staticData,
                hasher);
    }
}
