package com.lorlatec.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.ec.DefaultValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CvmFlowHandlerTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** CvmFlowHandler as a step of a parent flow, then one that records it was reached. */
    private void run() {
        TransactionSink<Object> steps = new TransactionSink<>()
                .withHandler(new CvmFlowHandler())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("after cvm");
                    }
                });
        new TransactionContext<>(new DefaultValueGetter<>(), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void anOnlineCryptogramRequestRunsTheCvmStepsAndTheParentGoesOn() {
        processingData.s().setOnlineCryptogramRequired(true);
        processingData.cardTlvs().add(new Tlv("9F71", "0000"));
        processingData.cardTlvs().add(new Tlv("8E", "000000000000000042031F00"));

        run();

        assertTrue(processingData.s().isOnlineCryptogramRequired());
        assertEquals(List.of("after cvm"), ran);
    }
}
