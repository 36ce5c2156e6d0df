package com.s.nocvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.cvmrules.CvmRules;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NoCvmStepTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(CvmRules rules) {
        TransactionSink<CvmRules> steps = new TransactionSink<CvmRules>().withHandler(new NoCvmStep());
        new TransactionContext<>(new ConstantValueGetter<>(rules), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void noCvmAllowedStoresTheNoCvmOutcome() {
        run(new CvmRules(true, true, false, false, false, false, false));

        assertEquals(CardholderVerificationMethod.NO_CVM, processingData.f.getCvm());
        assertEquals(List.of(), ran);
    }

    @Test
    public void noCvmNotAllowedFailsTheTransaction() {
        run(new CvmRules(true, false, false, false, false, false, false));

        assertNull(processingData.f);
        assertEquals(List.of("END_APPLICATION", "stop"), ran);
    }
}
