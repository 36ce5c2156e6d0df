package com.lorlatec.preparation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.s.ec.ConstantValueGetter;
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

public class ProcessingDataHandlerTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void theCardsLastAnswerIsJoinedToTheCardDataBeforeTheNextStep() {
        processingData.cardTlvs().add(new Tlv("9F36", new byte[] {0, 1}));
        // The answer repeats the ATC (kept as first read) and adds the cryptogram information data.
        processingData.cardResponse = new ProcessingData.CardResponse(new byte[] {(byte) 0x9F, 0x36, 0x02, 0, 2, (byte) 0x9F, 0x27, 0x01, (byte) 0x80});
        TransactionSink<Object> steps = new TransactionSink<>()
                .withHandler(new ProcessingDataHandler())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();

        assertArrayEquals(new byte[] {0, 1}, processingData.findTlv("9F36").getContent());
        assertArrayEquals(new byte[] {(byte) 0x80}, processingData.findTlv("9F27").getContent());
        assertEquals(List.of("next step"), ran);
    }
}
