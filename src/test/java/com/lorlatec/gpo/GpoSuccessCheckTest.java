package com.lorlatec.gpo;

import static org.junit.Assert.assertEquals;

import com.lorlatec.apdu.GpoResponse;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GpoSuccessCheckTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("finish")) ran.add("finish");
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(GpoResponse response) {
        TransactionSink<GpoResponse> steps = new TransactionSink<GpoResponse>()
                .withHandler(new GpoSuccessCheck())
                .withHandler(new FlowHandler<GpoResponse>() {
                    @Override
                    public void process(TransactionContext<GpoResponse> ctx) {
                        ran.add("error check");
                    }
                });
        TransactionSink<Object> parent = new TransactionSink<Object>()
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ctx.buildChild(new ConstantValueGetter<>(response), steps);
                    }
                })
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("parent went on");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(null), parent, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aSuccessfulGpoResponseEndsTheChainWithoutTheErrorCheck() {
        GpoResponse response = new GpoResponse();
        response.setContent(new byte[] {(byte) 0x77, 0x00});

        run(response);

        assertEquals(List.of("parent went on"), ran);
    }

    @Test
    public void aRefusedGpoGoesOnToTheErrorCheck() {
        GpoResponse response = new GpoResponse();
        response.setError(new GetProcessingOptionsError(new byte[] {(byte) 0x69, (byte) 0x85}));

        run(response);

        assertEquals(List.of("error check"), ran);
    }
}
