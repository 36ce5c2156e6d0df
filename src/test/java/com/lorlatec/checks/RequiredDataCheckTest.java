package com.lorlatec.checks;

import static org.junit.Assert.assertEquals;

import com.s.cv.ConfigState;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RequiredDataCheckTest {
    private final List<String> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run() {
        TransactionSink<ConfigState> steps = new TransactionSink<ConfigState>()
                .withHandler(new RequiredDataCheck())
                .withHandler(new FlowHandler<ConfigState>() {
                    @Override
                    public void process(TransactionContext<ConfigState> ctx) {
                        ran.add("next check");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<ConfigState>(null), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aCardWithEffectiveDateAndVersionGoesOnToTheNextCheck() {
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "250101"));
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_VERSION_NUMBER_CARD.Build(), "0002"));

        run();

        assertEquals(List.of("next check"), ran);
    }

    @Test
    public void aCardWithoutAVersionNumberHaltsTheChecks() {
        processingData.cardTlvs().add(new Tlv(As.APPLICATION_EFFECTIVE_DATE.Build(), "250101"));

        run();

        assertEquals(List.of(), ran);
    }
}
