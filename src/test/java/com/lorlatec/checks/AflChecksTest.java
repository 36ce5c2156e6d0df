package com.lorlatec.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlatec.afl.AflLengthCheck;
import com.lorlatec.records.CardReadData;
import com.lorlatec.records.ReadRecordParameter;
import com.s.data.TlvHolder;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The AFL from the card: its length, then its entries as the records to read. */
public class AflChecksTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return processingData;
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name() + " "
                    + ((TransactionOutcome) args[0]).getParams().getUiRequestOnOutcome().getValue());
            if (name.equals("onUiRequest")) ran.add(((UiRequest) args[0]).getMessageIdentifier().name());
            if (name.equals("stop") || name.equals("finish")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private <T> TransactionContext<T> run(T data, FlowHandler<T> check) {
        TransactionSink<T> steps = new TransactionSink<T>()
                .withHandler(check)
                .withHandler(new FlowHandler<T>() {
                    @Override
                    public void process(TransactionContext<T> ctx) {
                        ran.add("next step");
                    }
                });
        TransactionContext<T> context = new TransactionContext<>(new ConstantValueGetter<>(data), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class));
        context.launch();
        return context;
    }

    @Test
    public void anAflOfWholeEntriesIsReadAsTheRecordsToReadAndTheCardIsRead() {
        CardReadData data = new CardReadData();
        data.aflTlv = new Tlv("94", "08010100" + "10020401");

        TransactionContext<CardReadData> context = run(data, new ApplicationFileLocatorCheck());

        assertEquals(List.of(new ReadRecordParameter(4, 1, 1, 1, 0), new ReadRecordParameter(4, 2, 4, 2, 1)),
                data.readRecordParameters);
        assertEquals(List.of("CARD_READ_OK_REMOVE_CARD", "finish"), ran);
        assertTrue(context.isCardRead());
    }

    @Test
    public void noAflFromTheCardEndsWithACardDataError() {
        TransactionContext<CardReadData> context = run(new CardReadData(), new ApplicationFileLocatorCheck());

        assertEquals(List.of("END_APPLICATION CARD_DATA_ERROR", "stop"), ran);
        assertFalse(context.isCardRead());
    }

    @Test
    public void anAflOfWholeEntriesClearsTheTerminalFlagsAndGoesOn() {
        processingData.r().setThirdFlag();

        run(new TlvHolder(processingData, List.of(new Tlv("94", "0801010010020401"))), new AflLengthCheck());

        assertEquals(List.of("next step"), ran);
        assertFalse(processingData.r().isThirdFlag());
    }

    @Test
    public void anAflWithAPartEntryEndsWithACardDataError() {
        run(new TlvHolder(processingData, List.of(new Tlv("94", "080101001002"))), new AflLengthCheck());

        assertEquals(List.of("END_APPLICATION CARD_DATA_ERROR", "stop"), ran);
    }
}
