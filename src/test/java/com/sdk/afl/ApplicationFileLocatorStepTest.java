package com.sdk.afl;

import static org.junit.Assert.assertEquals;

import com.s.data.TlvHolder;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

public class ApplicationFileLocatorStepTest {
    private final ProcessingData processingData = new ProcessingData();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();
    private final List<String> reached = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("onOutcome")) outcomes.add((TransactionOutcome) args[0]);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(Tlv... cardTlvs) {
        TlvHolder holder = new TlvHolder(processingData, List.of(cardTlvs));
        TransactionSink<TlvHolder> steps = new TransactionSink<TlvHolder>()
                .withHandler(new ApplicationFileLocatorStep())
                .withHandler(new FlowHandler<TlvHolder>() {
                    @Override
                    public void execute(@NotNull TransactionContext<TlvHolder> transactionContext) {
                        reached.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(holder), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void anAflWithItsDataInRangeChecksTheRangesAndGoesOn() {
        run(new Tlv(As.APPLICATION_FILE_LOCATOR_AFL.Build(), "08010100"),
                new Tlv(As.TRACK_2_EQUIVALENT_DATA.Build(), "4761739001010010D22122011143804400000F"),
                new Tlv(As.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.Build(), "01"),
                new Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "200101"),
                new Tlv(As.APPLICATION_VERSION_NUMBER_CARD.Build(), "0002"));

        assertEquals(List.of(), outcomes);
        assertEquals(List.of("next step"), reached);
        assertEquals(0, processingData.r().toByteArray()[0]);
    }

    @Test
    public void aMissingAflStopsTheTransactionBeforeTheRangeSteps() {
        run(new Tlv(As.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER.Build(), "01"));

        assertEquals(1, outcomes.size());
        assertEquals(List.of(), reached);
        // No range step ran, so "ICC data missing" is not set although three tags are absent.
        assertEquals(0, processingData.r().toByteArray()[0]);
    }
}
