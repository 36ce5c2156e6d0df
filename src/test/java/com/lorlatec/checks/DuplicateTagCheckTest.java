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

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name() + " "
                    + ((TransactionOutcome) args[0]).getParams().getUiRequestOnOutcome().getValue());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    /** The card gave the PAN before the records; the records give the expiry date and the given tag. */
    private void run(String recordTag) {
        processingData.cardTlvs().add(new Tlv("5A", "4761739001010010"));
        CardReadData data = new CardReadData();
        data.readTlvs.add(new Tlv("5F24", "301231"));
        data.readTlvs.add(new Tlv(recordTag, "0840"));
        TransactionSink<CardReadData> steps = new TransactionSink<CardReadData>()
                .withHandler(new DuplicateTagCheck())
                .withHandler(new FlowHandler<CardReadData>() {
                    @Override
                    public void process(TransactionContext<CardReadData> ctx) {
                        ran.add("next check");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void tagsGivenOnceGoOnToTheNextCheck() {
        run("5F28");

        assertEquals(List.of("next check"), ran);
    }

    @Test
    public void aTagGivenAgainInTheRecordsEndsWithACardDataError() {
        run("5A");

        assertEquals(List.of("END_APPLICATION CARD_DATA_ERROR", "stop"), ran);
    }
}
