package com.s.optionalcheck;

import com.s.api.CardReader;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.eb.TlvList;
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

public class OptionalCheckStepTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private TransactionContext<Object> context(FlowHandler<Object> step) {
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler(step)
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });
        return new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class));
    }

    @Test
    public void onlyTheCardsValuesOfAnAllowedLengthAreStored() {
        // Stored entries 9F5D and 9F6F (each one byte long in this list), as TlvList parses them.
        processingData.cardTlvs().add(new Tlv("9F5D", "010203"));
        processingData.cardTlvs().add(new Tlv("9F6F", "0102"));
        TransactionContext<Object> context = context(new OptionalCheckStep());
        context.transactionData().setTlvStore(new TlvList(new byte[] {(byte) 0x9F, 0x5D, 0x03, (byte) 0x9F, 0x6F, 0x01, 0x00}));
        context.launch();

        assertArrayEquals(new byte[] {1, 2, 3}, context.transactionData().tlvStore().find("9F5D").getValue());
        assertNull(context.transactionData().tlvStore().find("9F6F").getValue());
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void availabilityAsksTheReaderAndGoesOn() {
        List<String> asked = new ArrayList<>();
        TransactionContext<Object> context = context(new AvailabilityStep());
        context.transactionData().cardReader = (CardReader) Proxy.newProxyInstance(CardReader.class.getClassLoader(),
                new Class<?>[] {CardReader.class}, (proxy, method, args) -> method.getName().equals("isAvailable") ? asked.add("asked") : null);
        context.launch();
        assertEquals(List.of("asked"), asked);
        assertEquals(List.of("next step"), ran);
    }
}
