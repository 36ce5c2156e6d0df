package com.lorlatec.sequence;

import static org.junit.Assert.assertEquals;

import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StepFlowTest {
    private final List<String> ran = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("onOutcome")) ran.add(((TransactionOutcome) args[0]).getType().name());
            if (name.equals("stop")) ran.add(name);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private <T> void run(T data, FlowHandler<T> step) {
        TransactionSink<T> steps = new TransactionSink<T>()
                .withHandler(step)
                .withHandler(new FlowHandler<T>() {
                    @Override
                    public void process(TransactionContext<T> ctx) {
                        ran.add("next step");
                    }
                });
        new TransactionContext<>(new ConstantValueGetter<>(data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    @Test
    public void theEntryMainAndFinalStepsRunAndTheFlowGoesOn() {
        run(new StepStateGetter.StepState(), new StepFlow());

        assertEquals(List.of("next step"), ran);
    }
}
