package com.sdk.certificate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sdk.bytes.ByteSlicer;

import org.junit.Test;

public class RecoveredCertificateTest {

    // Header, format, 4-byte issuer identifier, expiry, serial, hash and key algorithms, key length 3,
    // exponent length, 5 bytes of key data (2 of them padding), the 20-byte hash and the trailer.
    private static byte[] recoveredIssuerCertificate() {
        byte[] data = new byte[15 + 5 + 21];
        byte[] head = {0x6A, 0x02, 0x45, 0x67, (byte) 0xFF, (byte) 0xFF, 0x12, 0x30, 0x00, 0x00, 0x01, 0x01, 0x01, 0x03, 0x01};
        System.arraycopy(head, 0, data, 0, head.length);
        byte[] key = {0x11, 0x22, 0x33, (byte) 0xBB, (byte) 0xBB};
        System.arraycopy(key, 0, data, 15, key.length);
        for (int i = 20; i < 40; i++) data[i] = (byte) i;
        data[40] = (byte) 0xBC;
        return data;
    }

    @Test
    public void splitsTheRecoveredDataIntoItsParts() {
        RecoveredCertificate certificate = new RecoveredCertificate(recoveredIssuerCertificate(), new ByteSlicer(), 4);

        assertArrayEquals(new byte[] {0x6A}, certificate.getHeader());
        assertArrayEquals(new byte[] {0x45, 0x67, (byte) 0xFF, (byte) 0xFF}, certificate.identifier);
        assertArrayEquals(new byte[] {0x12, 0x30}, certificate.expirationDate);
        assertArrayEquals(new byte[] {0x11, 0x22, 0x33, (byte) 0xBB, (byte) 0xBB}, certificate.keyData);
        // The key is cut to its stated length of 3; the rest was padding.
        assertArrayEquals(new byte[] {0x11, 0x22, 0x33}, certificate.truncatedKey);
        assertEquals(20, certificate.tokenKey.length);
        assertArrayEquals(new byte[] {(byte) 0xBC}, certificate.getTrailer());
    }

    @Test
    public void dataShorterThanItsFixedPartsIsRefused() {
        assertThrows(RuntimeException.class, () -> new RecoveredCertificate(new byte[30], new ByteSlicer(), 4));
    }
}
