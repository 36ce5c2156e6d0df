package com.s.featureflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import emv.candidates.Candidate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OptionalFeaturesFlowTest {
    private final List<Object> seen = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("onOutcome")) seen.add(args[0]);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private TransactionContext<Object> run(Candidate candidate, boolean tearingRecoveryTaken) {
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler(new OptionalFeaturesFlow())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        seen.add("next step");
                    }
                });
        TransactionContext<Object> context = new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class));
        context.transactionData().selection.candidate = candidate;
        context.transactionData().tearingRecoveryFlag = tearingRecoveryTaken;
        context.launch();
        return context;
    }

    private static Candidate candidate(boolean dataStorage, boolean tearingRecovery) {
        return new Candidate("A0000000041010", "A0000000041010", "02", new Tlv("87", "01"), null,
                new Tlv("9F29"), false, dataStorage, false, tearingRecovery, List.of());
    }

    @Test
    public void theFlowTakesTheFeaturesThatTheCandidateSupportsAndGoesOn() {
        TransactionContext<Object> context = run(candidate(true, false), false);
        assertTrue(context.transactionData().dataStorageFlag);
        assertFalse(context.transactionData().extendedLoggingFlag);
        assertFalse(context.transactionData().tearingRecoveryFlag);
        assertEquals(List.of("next step"), seen);
    }

    @Test
    public void aFeatureTakenThatTheCandidateDoesNotSupportEndsTheApplication() {
        run(candidate(true, false), true);
        assertEquals(1, seen.size());
        assertEquals(OutcomeType.END_APPLICATION, ((TransactionOutcome) seen.get(0)).getType());
    }
}
