package com.s.optionalcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.s.checks.OptionalCheckData;
import com.s.dn.ByteInfo;
import com.s.ec.ConstantValueGetter;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResetCheckStepTest {
    private <T> T nothing(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
    }

    @Test
    public void resetClearsTheFlagsOfTheOptionalChecksAndGoesOn() {
        OptionalCheckData data = new OptionalCheckData();
        data.statusFlags.set(ByteInfo.Bit.EIGHTH, true);
        data.resultFlags.set(ByteInfo.Bit.FIRST, true);
        List<String> ran = new ArrayList<>();
        TransactionSink<OptionalCheckData> steps = new TransactionSink<OptionalCheckData>()
                .withHandler(new ResetCheckStep())
                .withHandler(new FlowHandler<OptionalCheckData>() {
                    @Override
                    public void process(TransactionContext<OptionalCheckData> ctx) {
                        ran.add("next step");
                    }
                });

        new TransactionContext<>(new ConstantValueGetter<>(data), steps, nothing(TransactionState.class),
                nothing(Scheduler.class), nothing(OutcomeReceiver.class)).launch();

        assertFalse(data.statusFlags.get(ByteInfo.Bit.EIGHTH));
        assertFalse(data.resultFlags.get(ByteInfo.Bit.FIRST));
        assertEquals(List.of("next step"), ran);
    }
}
