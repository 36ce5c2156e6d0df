package com.sdk.optionchecks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.options.OptionRequests;
import com.sdk.options.OptionSupport;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OptionChecksTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private <T> void run(T state, FlowHandler<T> step) {
        TransactionSink<T> steps = new TransactionSink<T>()
                .withHandler(step)
                .withHandler(new FlowHandler<T>() {
                    @Override
                    public void process(TransactionContext<T> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(state), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aWantedFeatureIsTakenOnlyWhenTheCardSupportsIt() {
        OptionRequests wantsFirst = new OptionRequests(true, false, false);
        processingData.O.a = new OptionSupport(true, true, false, false);
        run(wantsFirst, new FirstOptionStep());
        assertTrue(processingData.L);

        processingData.clear();
        processingData.O.a = new OptionSupport(true, false, true, true);
        run(wantsFirst, new FirstOptionStep());
        assertFalse(processingData.L);
        assertEquals(List.of("next step", "next step"), ran);
    }

    @Test
    public void aCardOfTheExpectedValueKeepsItsSupportAndAnotherLosesIt() {
        OptionSupport support = new OptionSupport(true, true, true, true);
        processingData.cardTlvs().add(new Tlv(As.DEDICATED_FILE_DF_NAME.Build(), "02"));
        processingData.O.a = support;
        run(null, new ExpectedValueCheck());
        assertSame(support, processingData.y());

        processingData.clear();
        processingData.cardTlvs().add(new Tlv(As.DEDICATED_FILE_DF_NAME.Build(), "01"));
        processingData.O.a = support;
        run(null, new ExpectedValueCheck());
        assertNull(processingData.y());
        assertTrue(processingData.O.b);
    }
}
