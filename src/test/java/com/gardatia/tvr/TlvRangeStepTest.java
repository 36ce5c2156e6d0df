package com.gardatia.tvr;

import static org.junit.Assert.assertEquals;

import com.s.data.TlvHolder;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;

import org.junit.Test;

public class TlvRangeStepTest {
    private final ProcessingData processingData = new ProcessingData();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();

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
                .withHandler(new TlvRangeStep(EmvTag.CARD_ID, new IntRange(2, 4)));
        new TransactionContext<>(new ConstantValueGetter<>(holder), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aTagInItsRangeLeavesTheResultsAsTheyAre() {
        run(new Tlv(EmvTag.CARD_ID.getTag(), "0102"));

        assertEquals(List.of(), outcomes);
        assertEquals(0, processingData.r().toByteArray()[0]);
    }

    @Test
    public void aTagLongerThanItsRangeSetsIccDataMissingAndEndsTheApplication() {
        run(new Tlv(EmvTag.CARD_ID.getTag(), "0102030405"));

        assertEquals(1, outcomes.size());
        assertEquals(OutcomeType.END_APPLICATION, outcomes.get(0).getType());
        // ICC data missing: the sixth bit of the first byte.
        assertEquals(0x20, processingData.r().toByteArray()[0]);
    }
}
