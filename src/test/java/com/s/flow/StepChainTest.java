package com.s.flow;

import static org.junit.Assert.assertEquals;

import com.s.cvmrules.CvmRules;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ed.OutcomeReceiver;
import com.s.nocvm.NoCvmStep;
import com.s.signature.CvmSignatureStep;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class StepChainTest {
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void aSignatureNotRequiredHandsTheRulesOnToTheNoCvmStep() {
        // Signature fallback allowed but no signature required, no CVM allowed: the signature
        // step calls next and the chain's next step chooses no CVM.
        CvmRules rules = new CvmRules(true, true, false, false, true, false, false);
        StepChain<CvmRules> chain = new StepChain<CvmRules>().then(new CvmSignatureStep()).then(new NoCvmStep());
        new TransactionContext<>(new ConstantValueGetter<>(rules), chain, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();

        assertEquals(CardholderVerificationMethod.NO_CVM, processingData.f.getCvm());
    }
}
