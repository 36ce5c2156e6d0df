package com.lorlatec.historycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.history.HistoryKey;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.options.OptionSupport;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The kept transaction is updated with the card's data when the card's key matches it, and forgotten when not. */
public class TransactionHistoryStepTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final OptionSupport support = new OptionSupport(true, true, false, false);

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
                method.getName().equals("processingData") ? processingData
                        : method.getReturnType() == boolean.class ? false : null));
    }

    private TransactionContext<Object> run(HistoryKey kept) {
        processingData.O.a = support;
        processingData.N = true;
        processingData.cardTlvs().add(new Tlv("84", "A0000000031010"));
        processingData.cardResponse = new ProcessingData.CardResponse(new Tlv("9F36", "0007").toByteArray());
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler(new TransactionHistoryStep())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });
        TransactionContext<Object> context = new TransactionContext<>(new ConstantValueGetter<>(new Object()), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class));
        context.getHistory().record(kept, List.of());
        context.launch();
        return context;
    }

    @Test
    public void aMatchingKeyUpdatesTheHistoryWithTheCardsData() {
        TransactionContext<Object> context = run(new HistoryKey(null, new OptionSupport(true, true, false, false),
                new Tlv("84", "A0000000031010")));

        assertTrue(processingData.i);
        assertEquals("9F36020007", processingData.findTlv("9F36").toHexString());
        assertFalse(context.getHistory().isEmpty());
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void anotherApplicationsKeyClearsTheHistory() {
        TransactionContext<Object> context = run(new HistoryKey(null, support, new Tlv("84", "A0000000041010")));

        assertFalse(processingData.i);
        assertTrue(context.getHistory().isEmpty());
        assertEquals(List.of("next step"), ran);
    }
}
