package com.lorlatec.processing;

import static org.junit.Assert.assertEquals;

import com.lorlatec.apdu.GpoResponse;
import com.lorlatec.response.ResponseData;
import com.lorlatec.response.ResponseValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProcessingStepTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("processingData")) return new ProcessingData();
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop") || name.equals("abort") || name.equals("finish")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(GpoResponse response) {
        new TransactionContext<>(new ResponseValueGetter(response),
                new TransactionSink<ResponseData>().withHandler(new ProcessingStep()).withHandler(new FlowHandler<ResponseData>() {
                    @Override
                    public void process(TransactionContext<ResponseData> ctx) {
                        ran.add("next step");
                    }
                }),
                recording(TransactionState.class), recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aSuccessfulGpoResponseEndsWithoutTheErrorCheck() {
        GpoResponse response = new GpoResponse();
        response.setContent(new byte[] {(byte) 0x77, 0x00});

        run(response);

        assertEquals(List.of("next step"), ran);
    }

    @Test
    public void aRefusedGpoGoesThroughTheErrorCheckToATryAgain() {
        GpoResponse response = new GpoResponse();
        response.setError(new GetProcessingOptionsError(new byte[] {(byte) 0x69, (byte) 0x86}));

        run(response);

        assertEquals(List.of("TRY_AGAIN", "stop"), ran);
    }
}
