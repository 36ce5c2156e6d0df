package com.gardatia.cda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.payment.records.FileRecords;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAKeyGenParameterSpec;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The CDA flow: the card's certificate chain and signed dynamic data, made here with test keys. */
public class ProcessingStepTest {
    private static final byte[] EXPONENT = {1, 0, 1};
    private static KeyPair ca, issuer, icc;

    private final ProcessingData processingData = new ProcessingData();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private TerminalCAPublicKey caPublicKey;

    @BeforeClass
    public static void makeKeys() throws Exception {
        ca = keys(1408);
        issuer = keys(1120);
        icc = keys(784);
    }

    private static KeyPair keys(int bits) throws Exception {
        // The JDK's own generator: a provider that Robolectric installs rounds key sizes to 128 bits.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(new RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F4));
        return generator.generateKeyPair();
    }

    private static byte[] modulus(KeyPair keys) {
        byte[] bytes = ((RSAPublicKey) keys.getPublic()).getModulus().toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    /** 6A, the block, its SHA-1 hash (with the extra data), BC; signed with the key's private exponent. */
    private static byte[] sign(KeyPair keys, byte[] block, byte[] hashedToo) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(block);
        sha1.update(hashedToo);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x6A);
        out.write(block);
        out.write(sha1.digest());
        out.write(0xBC);
        RSAPrivateKey key = (RSAPrivateKey) keys.getPrivate();
        byte[] signed = new BigInteger(1, out.toByteArray()).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray();
        byte[] fixed = new byte[modulus(keys).length];
        int length = Math.min(signed.length, fixed.length);
        System.arraycopy(signed, signed.length - length, fixed, fixed.length - length, length);
        return fixed;
    }

    private static byte[] certificate(byte format, byte[] subject, byte[] key) {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(format);
        block.writeBytes(subject);
        block.writeBytes(new byte[] {0x12, 0x30, 0, 0, 1, 1, 1, (byte) key.length, (byte) EXPONENT.length});
        block.writeBytes(key);
        return block.toByteArray();
    }

    private void cardWithCda(boolean signedDataIntact) throws Exception {
        caPublicKey = new TerminalCAPublicKey("A000000003", "92", new BigInteger(1, modulus(ca)).toString(16), "010001");
        byte[] issuerCertificate = sign(ca, certificate((byte) 2, new byte[] {0x47, 0x61, 0x73, (byte) 0xFF}, modulus(issuer)), EXPONENT);
        // The card's signed records: the ICC certificate's hash covers them.
        processingData.l.add(new FileRecords(new FileRecords.Location(1, 1),
                List.of(new FileRecords.Record(new Tlv("5A", "4761739001010010")))));
        byte[] staticData = new Tlv("5A", "4761739001010010").toByteArray();
        byte[] iccCertificate = sign(issuer, certificate((byte) 4, new byte[10], modulus(icc)),
                ByteBuffer.allocate(EXPONENT.length + staticData.length).put(EXPONENT).put(staticData).array());
        byte[] dynamicData = new byte[98 - 22];
        Arrays.fill(dynamicData, (byte) 0xBB);
        dynamicData[0] = 5;
        dynamicData[1] = 1;
        dynamicData[2] = 3;
        byte[] signedData = sign(icc, dynamicData, processingData.d());
        if (!signedDataIntact) {
            signedData[10] ^= 1;
        }
        List<Tlv> card = processingData.cardTlvs();
        card.add(new Tlv(As.DEDICATED_FILE_DF_NAME.Build(), "A0000000031010"));
        card.add(new Tlv(As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD.Build(), "92"));
        card.add(new Tlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build(), issuerCertificate));
        card.add(new Tlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build(), EXPONENT));
        card.add(new Tlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE.Build(), iccCertificate));
        card.add(new Tlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT.Build(), EXPONENT));
        card.add(new Tlv(As.SIGNED_DYNAMIC_APPLICATION_DATA.Build(), signedData));
        processingData.cdaData = new byte[] {1};
        processingData.r().setEightFlag(true);
    }

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("onOutcome")) outcomes.add((TransactionOutcome) args[0]);
            if (method.getName().equals("findCaPublicKey") && args[0].equals("A000000003") && args[1].equals("92")) return caPublicKey;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run() {
        TransactionSink<ProcessingData> steps = new TransactionSink<ProcessingData>().withHandler(new ProcessingStep());
        new TransactionContext<>(new ConstantValueGetter<>(processingData), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aGenuineSignatureOfTheCardPassesCda() throws Exception {
        cardWithCda(true);

        run();

        assertEquals(List.of(), outcomes);
        // Offline data authentication performed, and not failed: the first byte is clear.
        assertEquals(0, processingData.r().toByteArray()[0]);
    }

    @Test
    public void aTamperedSignatureFailsCda() throws Exception {
        cardWithCda(false);

        run();

        assertEquals(List.of(), outcomes);
        // CDA failed: the third bit of the first byte.
        assertEquals(0x04, processingData.r().toByteArray()[0]);
        assertTrue(processingData.r().isThirdFlag());
    }

    @Test
    public void aCryptogramInClearEndsTheApplicationBeforeVerification() throws Exception {
        cardWithCda(true);
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_CRYPTOGRAM.Build(), "0102030405060708"));

        run();

        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
        assertEquals(0, processingData.r().toByteArray()[0]);
    }
}
