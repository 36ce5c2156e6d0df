package com.sdk.nonce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorlatec.session.CardSession;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.terminalflags.TerminalFlags;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.TransactionStatusInformation;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class NonceStepTest {
    private <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    // The TTQ's second byte: 40 sets bit 7, CVM required.
    private CardSession run(String qualifiers, boolean contactlessResult) {
        CardSession session = new CardSession(new TerminalTransactionQualifiers(qualifiers), () -> false,
                new TransactionStatusInformation(), new TerminalFlags());
        session.buildFlags.contactlessResult = contactlessResult;
        new TransactionContext<>(new ConstantValueGetter<>(session),
                new TransactionSink<CardSession>().withHandler(new NonceStep()), answering(TransactionState.class),
                answering(Scheduler.class), answering(OutcomeReceiver.class)).launch();
        return session;
    }

    @Test
    public void aRequiredCvmOrAContactlessResultDrawsTheNonce() {
        assertEquals(4, run("00400000", false).nonce.value.length);
        assertEquals(4, run("00000000", true).nonce.value.length);
    }

    @Test
    public void noCvmAndNoResultSkipsWithoutANonce() {
        assertNull(run("00000000", false).nonce.value);
    }
}
