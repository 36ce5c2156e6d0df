package com.s.certificate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.s.assessment.Assessment;
import com.s.crypto.CardHasher;
import com.s.errors.AssessmentFailedException;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class PublicKeyCertificateTest {

    /** A certificate whose own checks pass; the common checks are PublicKeyCertificate's. */
    private static final class TestCertificate extends PublicKeyCertificate {
        TestCertificate(byte[] data, byte[] issuerRecoveredKey, byte[] issuerKey) {
            super(data, issuerRecoveredKey, new byte[0], data, issuerKey, 1, 10, new CardHasher());
        }

        @Override public void validate() { }

        @Override public Assessment<Boolean> runAssessments() { return () -> Boolean.TRUE; }

        @Override public Assessment<Boolean> getCertificateAssessment() { return () -> Boolean.TRUE; }

        @Override public byte[] getIssuerKey() { return issuerKey; }
    }

    private static final byte[] ISSUER_KEY = {0x30, 0x31, 0x32, 0x33, 0x34};

    /**
     * Format 6A, version 02, a ten-byte payload, expiry 12/49, key check, option 01, mode 01,
     * length 0x80, four recovered bytes, then the SHA-1 of the issuer key and the trailer BC.
     */
    private static byte[] recovered() throws Exception {
        byte[] data = new byte[42];
        data[0] = 0x6A;
        data[1] = 0x02;
        Arrays.fill(data, 2, 12, (byte) 0x55);
        data[12] = 0x12;
        data[13] = 0x49;
        data[14] = 0x0A;
        data[15] = 0x0B;
        data[16] = 0x0C;
        data[17] = 0x01;
        data[18] = 0x01;
        data[19] = (byte) 0x80;
        data[20] = 0x04;
        System.arraycopy(MessageDigest.getInstance("SHA-1").digest(ISSUER_KEY), 0, data, 21, 20);
        data[41] = (byte) 0xBC;
        return data;
    }

    @Test
    public void aSoundCertificateGivesItsKeyCheckLengthAndRecoveredKey() throws Exception {
        PublicKeyCertificate certificate = new TestCertificate(recovered(), new byte[]{1, 2, 3, 4, 5, 6}, ISSUER_KEY);

        assertArrayEquals(new byte[]{0x0A, 0x0B, 0x0C}, certificate.getKeyCheck());
        assertEquals(128, certificate.getDataLength());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, certificate.getRecoveredKey());
    }

    @Test
    public void aHashThatDoesNotMatchTheIssuerKeyIsRefused() throws Exception {
        byte[] otherKey = {0x30, 0x31, 0x32, 0x33, 0x35};

        assertThrows(AssessmentFailedException.class,
                () -> new TestCertificate(recovered(), new byte[]{1, 2, 3, 4, 5, 6}, otherKey));
    }

    @Test
    public void moreRecoveredBytesThanTheIssuerGaveIsRefused() throws Exception {
        assertThrows(AssessmentFailedException.class,
                () -> new TestCertificate(recovered(), new byte[]{1, 2}, ISSUER_KEY));
    }
}
