package com.s.certificate;

import com.s.assessment.Assessment;
import com.s.crypto.CardHasher;
import com.s.fk.ArrayEqualsAssessment;
import com.s.fk.ExpectedByte04Assessment;

import java.util.Arrays;

/**
 * The ICC public key certificate (format 04), recovered with the issuer public key; its PAN (10
 * bytes, padded with F) must be the card's PAN, and its hash covers the static data the card
 * authenticates.
 */
final class IccKeyCertificate extends RecoveredKeyCertificate {

    IccKeyCertificate(byte[] recovered, byte[] exponent, byte[] remainder, byte[] pan, int issuerModulusLength,
            byte[] staticData, CardHasher hasher) {
        super(recovered, exponent, remainder, staticData, pan, issuerModulusLength, 10, hasher);
    }

    @Override
    public Assessment<Boolean> runAssessments() {
        byte[] paddedPan = Arrays.copyOf(issuerKey, payload.length);
        Arrays.fill(paddedPan, Math.min(issuerKey.length, paddedPan.length), paddedPan.length, (byte) 0xFF);
        return new ArrayEqualsAssessment(payload, paddedPan);
    }

    @Override
    public Assessment<Boolean> getCertificateAssessment() {
        return new ExpectedByte04Assessment(versionByte[0]);
    }
}
