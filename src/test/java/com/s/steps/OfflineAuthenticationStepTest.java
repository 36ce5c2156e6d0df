package com.s.steps;

import static org.junit.Assert.assertEquals;

import com.billing.plans.Tag;
import com.s.crypto.CryptoSettings;
import com.s.crypto.RsaCipher;
import com.s.elements.Tag5A;
import com.s.elements.Tag95;
import com.s.elements.Tag9F27;
import com.s.elements.TagDF812D;
import com.s.tlv.TlvData;
import com.s.util.ByteCodec;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** CDA: the CA key looked up, the issuer and ICC keys recovered, the signed dynamic data checked. */
public class OfflineAuthenticationStepTest extends ReaderStepsTestBase {
    private static final byte[] EXPONENT = {3};
    private static final byte[] PAN = {0x54, 0x13, 0x33, 0x00, (byte) 0x89, 0x02, 0x00, 0x11};
    private static final byte[] STATIC_DATA = {0x19, 0x08};
    private static final byte[] RELAY = {1, 2, 3, 4, 5, 6, 7, 8, 0, 10, 0, 20, 0, 30};
    private static final byte[] UNPREDICTABLE = {9, 8, 7, 6};

    private static KeyPair keys(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(bits, BigInteger.valueOf(3)));
        return generator.generateKeyPair();
    }

    private static byte[] modulus(KeyPair keys) {
        byte[] bytes = ((RSAPublicKey) keys.getPublic()).getModulus().toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    /** 6A, the signed fields, the SHA-1 of the fields and the hashed extra data, BC; signed with the signer's private key. */
    private static byte[] sign(KeyPair signer, byte[] fields, byte[] hashedToo) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-1").digest(join(fields, hashedToo));
        byte[] block = join(new byte[] {0x6A}, fields, hash, new byte[] {(byte) 0xBC});
        byte[] signed = new BigInteger(1, block).modPow(((RSAPrivateKey) signer.getPrivate()).getPrivateExponent(),
                ((RSAPublicKey) signer.getPublic()).getModulus()).toByteArray();
        byte[] out = new byte[block.length];
        int length = Math.min(signed.length, out.length);
        System.arraycopy(signed, signed.length - length, out, out.length - length, length);
        return out;
    }

    /** A key certificate of the format and subject: expiry 12/49, serial 000001, SHA-1, RSA, the key's leftmost bytes. */
    private void certify(KeyPair signer, KeyPair subject, int format, byte[] identifier, int certificate, int remainder,
            int exponent, byte[] staticData) throws Exception {
        byte[] key = modulus(subject);
        int leftmost = modulus(signer).length - 32 - identifier.length;
        byte[] fields = join(new byte[] {(byte) format}, identifier, new byte[] {0x12, 0x49, 0, 0, 1, 1, 1,
                (byte) key.length, 1}, Arrays.copyOf(key, leftmost));
        byte[] rest = Arrays.copyOfRange(key, leftmost, key.length);
        put(certificate, sign(signer, fields, join(rest, EXPONENT, staticData)));
        put(remainder, rest);
        put(exponent, EXPONENT);
    }

    private void put(int number, byte[] value) {
        stores.getParamStore().put(new Tag(number, new TlvData(value)));
    }

    private static KeyPair ca, issuer, icc;

    @BeforeClass
    public static void makeKeys() throws Exception {
        ca = keys(1024);
        issuer = keys(1024);
        icc = keys(768);
    }

    @Before
    public void storeACardWithCda() throws Exception {
        stores.keyManager.keys.add(new TerminalCAPublicKey("A000000004", "05", ByteCodec.toHexString(modulus(ca)), "03"));
        put(0x8F, new byte[] {5});
        put(0x84, new byte[] {(byte) 0xA0, 0, 0, 0, 4, 0x10, 0x10});
        stores.getParamStore().put(new Tag5A(new TlvData(PAN), null));
        certify(ca, issuer, 2, new byte[] {0x54, 0x13, 0x33, (byte) 0xFF}, 0x90, 0x92, 0x9F32, new byte[0]);
        certify(issuer, icc, 4, join(PAN, new byte[] {(byte) 0xFF, (byte) 0xFF}), 0x9F46, 0x9F48, 0x9F47, STATIC_DATA);
        // ICC dynamic data: ICC dynamic number (8), CID 40, cryptogram (8), transaction data hash code (20), relay resistance data
        byte[] dynamicData = join(new byte[] {8}, new byte[8], new byte[] {0x40}, new byte[28], RELAY);
        byte[] pad = new byte[modulus(icc).length - 25 - dynamicData.length];
        Arrays.fill(pad, (byte) 0xBB);
        put(0x9F4B, sign(icc, join(new byte[] {5, 1, (byte) dynamicData.length}, dynamicData, pad), UNPREDICTABLE));
        stores.getParamStore().put(new Tag9F27(new TlvData(new byte[] {0x40}), null));
        for (int i = 0; i < 4; i++) {
            put(0xDF8302 + i, Arrays.copyOfRange(RELAY, i == 0 ? 4 : 6 + 2 * i, i == 0 ? 8 : 8 + 2 * i));
        }
        stores.getCardStore().put(new Tag(0xDF8301, new TlvData(Arrays.copyOf(RELAY, 4))));
        stores.getCardStore().put(new Tag95(new TlvData(new byte[5])));
        stores.getCardStore().put(new Tag(0x9F37, new TlvData(UNPREDICTABLE)));
        stores.getCardStore().put(new Tag(0xFF000015, new TlvData(STATIC_DATA)));
        stores.getTerminalStore().put(new TagDF812D(new TlvData(new byte[] {0, 0, 0x13})));
    }

    private void authenticate() {
        new OfflineAuthenticationStep(bus, context, new RsaCipher(), new CryptoSettings(), new OutcomeEvaluator(bus))
                .start(null, context, callback);
    }

    @Test
    public void aCardWhoseKeysAndSignedDataCheckOutIsApprovedOffline() {
        authenticate();

        assertEquals(0x10, value(lastOutcome(), 0xDF8129)[0]);
    }

    @Test
    public void signedDataOfAnotherCryptogramEndsWithCamFailed() {
        stores.getParamStore().put(new Tag9F27(new TlvData(new byte[] {(byte) 0x80}), null));

        authenticate();

        assertEquals(0x02, value(lastOutcome(), 0xDF8115)[1]);
        assertEquals(0x04, ((Tag95) stores.getCardStore().get(0x95)).toByteArray()[0]);
    }

    @Test
    public void aRevokedIssuerCertificateEndsWithCamFailed() {
        stores.keyManager.revoked.add("A00000000405000001");

        authenticate();

        assertEquals(0x02, value(lastOutcome(), 0xDF8115)[1]);
    }
}
