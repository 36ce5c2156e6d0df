package com.s.certificate;

import com.s.crypto.CardHasher;
import com.shared.builder.ByteArrayBuilder;

import java.util.Arrays;

/**
 * A public key certificate recovered with the key that signed it (header 6A, format, the
 * identifier, expiry, serial number, hash and key algorithm, key and exponent length, the
 * leftmost key bytes, hash, trailer BC). Its key is the leftmost bytes, with the key remainder
 * when the key is longer; its hash covers the format up to the hash, the remainder, the exponent
 * and (for the ICC key) the static data the card authenticates.
 */
abstract class RecoveredKeyCertificate extends PublicKeyCertificate {

    // header 6A, format, identifier, expiry (2), serial (3), hash and key algorithm, key and exponent length
    private static final int FIELDS_AFTER_IDENTIFIER = 2 + 3 + 1 + 1 + 1 + 1;

    // hash (20) and trailer
    private static final int TRAILER_LENGTH = 21;

    RecoveredKeyCertificate(byte[] recovered, byte[] exponent, byte[] remainder, byte[] staticData, byte[] pan,
            int signingModulusLength, int identifierLength, CardHasher hasher) {
        super(recovered, exponent, remainder, staticData, pan, signingModulusLength, identifierLength, hasher);
    }

    /** The recovered data must be as long as the key that signed it; the key is put together. */
    @Override
    public final void validate() {
        if (rawData.length != keyIndex) {
            throw new IllegalArgumentException("Recovered certificate of " + rawData.length + " bytes for a key of " + keyIndex);
        }
        int keyStart = 2 + payload.length + FIELDS_AFTER_IDENTIFIER;
        byte[] leftmost = Arrays.copyOfRange(rawData, keyStart, rawData.length - TRAILER_LENGTH);
        if (dataLength <= leftmost.length) {
            certificateData = Arrays.copyOf(leftmost, dataLength);
        } else {
            if (recoveryData == null || leftmost.length + recoveryData.length != dataLength) {
                throw new IllegalArgumentException("The key remainder does not complete a key of " + dataLength + " bytes");
            }
            certificateData = new ByteArrayBuilder().appendBytes(leftmost).appendBytes(recoveryData).build();
        }
    }

    /** The data the certificate's hash covers. */
    @Override
    public final byte[] getIssuerKey() {
        byte[] signed = Arrays.copyOfRange(rawData, 1, rawData.length - TRAILER_LENGTH);
        return new ByteArrayBuilder().appendBytes(signed).appendBytes(recoveryData).appendBytes(recoveredKey)
                .appendBytes(certificate).build();
    }
}
