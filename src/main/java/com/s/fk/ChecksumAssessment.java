/*
 * Hashes the given data with the supplied hasher and reports whether the digest equals the
 * expected checksum. PublicKeyCertificate passes its issuer key as the data and, as the checksum,
 * the 20 bytes that end just before the final byte of the certificate data.
 */
package com.s.fk;

import com.s.assessment.Assessment;
import com.s.crypto.CardHasher;

import java.util.Arrays;

public final class ChecksumAssessment implements Assessment {

    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", ChecksumAssessment.class.getSimpleName(), "3.0.4");

    private byte[] data;
    private byte[] expectedChecksum;
    private CardHasher cipher;

    public ChecksumAssessment(byte[] data, byte[] checkSum, CardHasher cipher){
        this.data = data;
        this.expectedChecksum = checkSum;
        this.cipher = cipher;
    }

    private Boolean verifyChecksum() {

        try{

            com.s.date.HexString.of(expectedChecksum).asString();
            // The whole array is hashed, its own length passed as the byte count.
            byte[] computedChecksum = cipher.hash(data,data.length);
            com.s.date.HexString.of(computedChecksum).asString();
            return Arrays.equals(expectedChecksum, computedChecksum);

        }catch(Exception e){
            // any failure counts as a mismatch
        }
        // Reached only when an exception was caught, such as a null field or a hasher failure, so
        // any error reads as a mismatch instead of propagating.
        return Boolean.FALSE;
    }

    @Override
    public final Object performAssessment() {
        return this.verifyChecksum();
    }
}
