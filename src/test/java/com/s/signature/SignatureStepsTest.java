package com.s.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.cvmrules.CvmRules;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SignatureStepsTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(FlowHandler<CvmRules> step, CvmRules rules) {
        TransactionSink<CvmRules> steps = new TransactionSink<CvmRules>()
                .withHandler(step)
                .withHandler(new FlowHandler<CvmRules>() {
                    @Override
                    public void process(TransactionContext<CvmRules> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(rules), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aRequiredSignatureWithFallbackAllowedAsksToSign() {
        run(new CvmSignatureStep(), new CvmRules(true, false, false, false, true, true, false));

        assertEquals(CardholderVerificationMethod.SIGNATURE, processingData.f.getCvm());
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN,
                processingData.f.getUiRequestOnOutcome().getMessageIdentifier());
        assertEquals(List.of(), ran);
    }

    @Test
    public void withoutTheFallbackToSignatureTheNextStepRuns() {
        run(new CvmSignatureStep(), new CvmRules(true, false, false, false, false, true, true));

        assertNull(processingData.f);
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void theFallbackStepIsGatedBySignatureFallback() {
        run(new FallbackSignatureStep(), new CvmRules(true, false, false, false, false, true, true));

        assertEquals(CardholderVerificationMethod.SIGNATURE, processingData.f.getCvm());
        assertEquals(List.of(), ran);
    }
}
