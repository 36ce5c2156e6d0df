package com.s.prepare;

import static org.junit.Assert.assertEquals;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.s.session.SessionData;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PrepareStepTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    private void run(Object value) {
        TransactionSink<Object> steps = new TransactionSink<Object>()
                .withHandler((FlowHandler) new PrepareStep())
                .withHandler(new FlowHandler<Object>() {
                    @Override
                    public void process(TransactionContext<Object> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(value), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void aSessionsDataGoesOnToTheNextStep() {
        run(new SessionData());

        assertEquals(List.of("next step"), ran);
    }
}
