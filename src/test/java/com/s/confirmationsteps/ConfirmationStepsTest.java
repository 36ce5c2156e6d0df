package com.s.confirmationsteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.confirmationrules.ConfirmationRules;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ConfirmationStepsTest {
    private final ProcessingData processingData = new ProcessingData();

    private <T> T answering(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** The confirmation code step, then the signature step, as the confirmation flow orders them. */
    private void run(ConfirmationRules rules) {
        TransactionSink<ConfirmationRules> steps = new TransactionSink<ConfirmationRules>()
                .withHandler(new ConfirmationCodeStep()).withHandler(new SignatureStep());
        new TransactionContext<>(new ConstantValueGetter<>(rules), steps, answering(TransactionState.class),
                answering(Scheduler.class), answering(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aSupportedConfirmationCodeIsChosen() {
        run(new ConfirmationRules(true, false, true, true, false, false, false));

        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, processingData.f.getCvm());
    }

    @Test
    public void aFailedConfirmationCodeFallsToTheSignature() {
        run(new ConfirmationRules(true, true, true, true, false, false, false));

        assertEquals(CardholderVerificationMethod.SIGNATURE, processingData.f.getCvm());
    }

    @Test
    public void noConfirmationChosenWhenNeitherIsSupported() {
        run(new ConfirmationRules(false, false, false, true, false, false, false));

        assertNull(processingData.f);
    }
}
