package com.s.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.session.SessionData;
import com.s.state.FlowState;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.LazyKt;

import org.junit.Test;

public class RecoveryHandlerTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("finish")) ran.add("finish");
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** Signs the recovered data layout (header byte, format, algorithm, length, dynamic data, pad, hash, BC) with a fresh key. */
    private static byte[] sign(RSAPrivateKey key, byte header) {
        int size = (key.getModulus().bitLength() + 7) / 8;
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) 0xBB);
        data[0] = header;
        data[1] = 0x05;
        data[2] = 0x01;
        data[3] = 0x03;
        data[4] = 0x02;
        data[5] = 0x12;
        data[6] = 0x34;
        data[size - 1] = (byte) 0xBC;
        byte[] signed = new BigInteger(1, data).modPow(key.getPrivateExponent(), key.getModulus()).toByteArray();
        // Exactly the modulus's length: a sign byte dropped, leading zeros kept.
        byte[] exact = new byte[size];
        int length = Math.min(signed.length, size);
        System.arraycopy(signed, signed.length - length, exact, size - length, length);
        return exact;
    }

    private void run(byte[] signed, RSAPublicKey key) {
        byte[] modulus = key.getModulus().toByteArray();
        modulus = Arrays.copyOfRange(modulus, modulus.length - signed.length, modulus.length);
        Tlv signedTlv = new Tlv("9F4B", signed);
        RecoveryData data = new RecoveryData(signedTlv, new Tlv("9F47", key.getPublicExponent().toByteArray()),
                new Tlv("9F48", new byte[0]), modulus, new byte[] {0x01, 0x02, 0x03, 0x04}, new SessionData(),
                new byte[] {0x5C}, List.of(new Tlv("5A", new byte[] {0x47, 0x61}), signedTlv), true);
        TransactionSink<FlowState> steps = new TransactionSink<FlowState>()
                .withHandler(new RecoveryHandler())
                .withHandler(new FlowHandler<FlowState>() {
                    @Override
                    public void process(TransactionContext<FlowState> ctx) {
                        ran.add("next");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(new FlowState(LazyKt.lazyOf(data))), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    private static java.security.KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    @Test
    public void dataSignedWithTheCardKeyIsRecoveredAndTheFlowGoesOn() throws Exception {
        java.security.KeyPair pair = keyPair();

        run(sign((RSAPrivateKey) pair.getPrivate(), (byte) 0x6A), (RSAPublicKey) pair.getPublic());

        assertEquals(List.of("next"), ran);
    }

    @Test
    public void recoveredDataWithoutTheRecoveredDataHeaderFinishesTheFlow() throws Exception {
        java.security.KeyPair pair = keyPair();
        processingData.r().setThirdFlag();

        run(sign((RSAPrivateKey) pair.getPrivate(), (byte) 0x6B), (RSAPublicKey) pair.getPublic());

        assertEquals(List.of("finish"), ran);
        assertTrue(!processingData.r().isThirdFlag());
    }
}
