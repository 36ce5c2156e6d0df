package com.sdk.sda;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dn.ByteInfo;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;

import org.junit.Test;

public class SdaVerificationStepTest {
    private static final byte[] EXPONENT = {1, 0, 1};
    private final ProcessingData processingData = new ProcessingData();
    private TerminalCAPublicKey caKey;

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("findCaPublicKey")) return caKey != null && caKey.getRid().equals(args[0]) && caKey.getIndex().equals(args[1]) ? caKey : null;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private static RSAPrivateKey key(int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(new RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F4));
        return (RSAPrivateKey) generator.generateKeyPair().getPrivate();
    }

    private static byte[] bytes(BigInteger value, int length) {
        byte[] raw = value.toByteArray(), out = new byte[length];
        int count = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - count, out, length - count, count);
        return out;
    }

    private static byte[] sign(RSAPrivateKey key, byte[] data) {
        return bytes(new BigInteger(1, data).modPow(key.getPrivateExponent(), key.getModulus()), data.length);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }

    private static byte[] sha1(byte[]... parts) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(concat(parts));
    }

    // A certificate of the given format for the key of the given length: header, content, key
    // digits (padded with BB), hash over the content, key remainder, exponent and extra data, trailer.
    private static byte[][] certificate(RSAPrivateKey signer, byte format, byte[] identifier, byte[] key, byte[] extra) throws Exception {
        int size = signer.getModulus().bitLength() / 8;
        byte[] head = concat(new byte[] {format}, identifier, new byte[] {0x12, 0x30, 0, 0, 1, 1, 1, (byte) key.length, 3});
        int room = size - 2 - head.length - 20;
        byte[] digits = new byte[room];
        Arrays.fill(digits, (byte) 0xBB);
        System.arraycopy(key, 0, digits, 0, Math.min(room, key.length));
        byte[] remainder = key.length > room ? Arrays.copyOfRange(key, room, key.length) : new byte[0];
        byte[] hash = sha1(head, digits, remainder, EXPONENT, extra);
        return new byte[][] {sign(signer, concat(new byte[] {0x6A}, head, digits, hash, new byte[] {(byte) 0xBC})), remainder};
    }

    private void card(boolean signatureOverTheRightNumber) throws Exception {
        RSAPrivateKey ca = key(1024), issuer = key(1024), icc = key(768);
        caKey = new TerminalCAPublicKey("A000000152", "05", new BigInteger(1, bytes(ca.getModulus(), 128)).toString(16).toUpperCase(), "010001");
        byte[] aip = {0x19, (byte) 0x80};
        byte[][] issuerCertificate = certificate(ca, (byte) 2, new byte[] {0x60, 0x11, 0x22, (byte) 0xFF}, bytes(issuer.getModulus(), 128), new byte[0]);
        byte[][] iccCertificate = certificate(issuer, (byte) 4, new byte[] {0x60, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0xFF, (byte) 0xFF},
                bytes(icc.getModulus(), 96), aip);
        // Signed dynamic data: format 05, SHA-1, 8 bytes of the card's dynamic data, padding, hash with the unpredictable number.
        byte[] content = new byte[96 - 22];
        Arrays.fill(content, (byte) 0xBB);
        System.arraycopy(new byte[] {5, 1, 8, 1, 2, 3, 4, 5, 6, 7, 8}, 0, content, 0, 11);
        byte[] number = signatureOverTheRightNumber ? processingData.d() : new byte[] {9, 9, 9, 9};
        byte[] sdad = sign(icc, concat(new byte[] {0x6A}, content, sha1(content, number), new byte[] {(byte) 0xBC}));

        processingData.cardTlvs().addAll(Arrays.asList(new Tlv("84", "A0000001523010"), new Tlv("8F", "05"), new Tlv("82", aip),
                new Tlv("90", issuerCertificate[0]), new Tlv("92", issuerCertificate[1]), new Tlv("9F32", EXPONENT),
                new Tlv("9F46", iccCertificate[0]), new Tlv("9F48", iccCertificate[1]), new Tlv("9F47", EXPONENT),
                new Tlv("9F4B", sdad)));
        TransactionSink<Object> steps = new TransactionSink<>().withHandler(new SdaVerificationStep());
        new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    private boolean dynamicDataAuthenticationFailed() {
        return processingData.r().getByte1Flags().get(ByteInfo.Bit.FOURTH);
    }

    @Test
    public void aSignatureThatTheKeyChainVerifiesLeavesTheResultsClear() throws Exception {
        card(true);
        assertFalse(dynamicDataAuthenticationFailed());
    }

    @Test
    public void aSignatureOverAnotherUnpredictableNumberFailsDynamicDataAuthentication() throws Exception {
        card(false);
        assertTrue(dynamicDataAuthenticationFailed());
    }
}
