package com.lorlatec.datamapping;

import static org.junit.Assert.assertEquals;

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
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The card's offline balance among the mapped data: six bytes long when the card gives one. */
public class OfflineBalanceHandlerTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name() + " "
                    + ((TransactionOutcome) args[0]).getParams().getUiRequestOnOutcome().getValue());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(Tlv... tlvs) {
        TransactionSink<TlvHolder> steps = new TransactionSink<TlvHolder>()
                .withHandler(new OfflineBalanceHandler())
                .withHandler(new FlowHandler<TlvHolder>() {
                    @Override
                    public void process(TransactionContext<TlvHolder> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(new TlvHolder(new ProcessingData(), List.of(tlvs))), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aSixByteBalanceOrNoneGoesOn() {
        run(new Tlv("9F50", "000000012345"));
        run();

        assertEquals(List.of("next step", "next step"), ran);
    }

    @Test
    public void aBalanceOfAnotherLengthEndsWithACardDataError() {
        run(new Tlv("9F50", "0000012345"));

        assertEquals(List.of("END_APPLICATION CARD_DATA_ERROR", "stop"), ran);
    }
}
