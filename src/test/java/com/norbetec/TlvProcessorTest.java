package com.norbetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TlvProcessorTest {
    private final ProcessingData processingData = new ProcessingData();
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private DataObjectList.Entry ask(String tag, int length, boolean skipped) {
        DataObjectList.Entry entry = new DataObjectList.Entry(new DataObjectList.Config(tag, length, skipped));
        processingData.tlvList().getEntries().add(entry);
        return entry;
    }

    @Test
    public void theAskedDataObjectsGetTheirValuesAndTheFlowGoesOn() {
        processingData.cardTlvs().add(new Tlv("9F02", "000000001000"));
        DataObjectList.Entry amount = ask("9F02", 6, false);
        DataObjectList.Entry country = ask("9F1A", 2, false);
        DataObjectList.Entry skipped = ask("5F2A", 2, true);
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler(new TlvProcessor())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });

        new TransactionContext<>(new ConstantValueGetter<>(null), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();

        assertArrayEquals(new byte[] {0, 0, 0, 0, 0x10, 0}, amount.getValue());
        // An object the card data lacks is given zeros at the length asked for.
        assertArrayEquals(new byte[2], country.getValue());
        assertNull(skipped.getValue());
        assertEquals(List.of("next step"), ran);
    }
}
