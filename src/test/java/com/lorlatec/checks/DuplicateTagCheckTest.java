package com.lorlatec.checks;

import static org.junit.Assert.assertEquals;

import com.lorlatec.records.CardReadData;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DuplicateTagCheckTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private final CardReadData cardRead = new CardReadData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run() {
        TransactionSink<CardReadData> steps = new TransactionSink<CardReadData>()
                .withHandler(new DuplicateTagCheck())
                .withHandler(new FlowHandler<CardReadData>() {
                    @Override
                    public void process(TransactionContext<CardReadData> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(cardRead), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void recordsWithDistinctTagsGoOnToTheNextStep() {
        processingData.cardTlvs().add(new Tlv("9F08", "0002"));
        cardRead.readTlvs.add(new Tlv("5F24", "301231"));

        run();

        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void aTagReadTwiceFailsTheTransaction() {
        processingData.cardTlvs().add(new Tlv("5F24", "301231"));
        cardRead.readTlvs.add(new Tlv("5F24", "301231"));

        run();

        assertEquals(List.of("END_APPLICATION", "stop"), ran);
    }
}
