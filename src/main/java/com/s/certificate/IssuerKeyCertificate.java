package com.s.certificate;

import com.s.assessment.Assessment;
import com.s.crypto.CardHasher;
import com.s.fk.ExpectedByte02Assessment;
import com.s.fk.PrefixMatchAssessment;

/**
 * The issuer public key certificate (format 02), recovered with the CA public key; its issuer
 * identifier (4 bytes, padded with F) must lead the card's PAN.
 */
final class IssuerKeyCertificate extends RecoveredKeyCertificate {

    IssuerKeyCertificate(byte[] recovered, byte[] exponent, byte[] remainder, byte[] pan, int caModulusLength,
            CardHasher hasher) {
        super(recovered, exponent, remainder, new byte[0], pan, caModulusLength, 4, hasher);
    }

    @Override
    public Assessment<Boolean> runAssessments() {
        return new PrefixMatchAssessment(payload, issuerKey);
    }

    @Override
    public Assessment<Boolean> getCertificateAssessment() {
        return new ExpectedByte02Assessment(versionByte[0]);
    }
}
