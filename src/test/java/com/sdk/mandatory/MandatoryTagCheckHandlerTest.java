package com.sdk.mandatory;

import static org.junit.Assert.assertEquals;

import com.gardatia.readrecord.ReadRecordResponseContent;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.util.HexUtils;
import com.sdk.processing.CardProcessingData;
import com.sdk.scheduling.Scheduler;
import com.sdk.session.CardSession;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MandatoryTagCheckHandlerTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    // Checks that the card's answer holds the application file locator, then runs the step after it.
    private void run(String answer) {
        CardProcessingData data = new CardProcessingData(new CardSession(new ReadRecordResponseContent(HexUtils.hexToBytes(answer))), new PreprocessingIndicators());
        TransactionSink<Object> steps = new TransactionSink<>()
                .withHandler(new MandatoryTagCheckHandler(As.APPLICATION_FILE_LOCATOR_AFL, null))
                .withHandler((chain, context) -> ran.add("next step"));
        new TransactionContext<>(new ConstantValueGetter<>((Object) data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void anAnswerWithTheMandatoryTagGoesOn() {
        run("82021980940408010100");
        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void anAnswerWithoutTheMandatoryTagStopsTheTransaction() {
        run("82021980");
        assertEquals(List.of("END_APPLICATION", "stop"), ran);
    }
}
