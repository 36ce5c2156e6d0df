package com.lorlatec.cardpresentation;

import static org.junit.Assert.assertEquals;

import com.s.api.CardReader;
import com.s.ec.DefaultValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class CardPresentationFlowTest {
    private final List<Object> ran = new ArrayList<>();
    private final ProcessingData processingData = new ProcessingData();
    private Function0<?> cardComes;

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("processingData")) return processingData;
            if (method.getName().equals("onUiRequest")) ran.add(((UiRequest) args[0]).getMessageIdentifier());
            if (method.getName().equals("listen")) cardComes = (Function0<?>) args[0];
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void aRestartShowsTheOutcomesRestartRequestAndTheParentGoesOnOnceTheCardIsDetected() {
        processingData.d = true;
        processingData.f = new OutcomeParameters(null, null, null, null,
                new UiRequest(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, null, null, null, null, null, null),
                null, null, null, null, null, 0L, null);
        TransactionSink<Object> steps = new TransactionSink<>()
                .withHandler(new CardPresentationFlow())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("after presentation");
                    }
                });
        TransactionContext<Object> context = new TransactionContext<>(new DefaultValueGetter<>(), steps,
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class));
        context.attachReader(recording(CardReader.class));
        context.launch();
        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD), ran);

        cardComes.invoke();

        assertEquals(List.of(UiRequest.MessageIdentifier.CARD_READ_OK_REMOVE_CARD, "after presentation"), ran);
    }
}
