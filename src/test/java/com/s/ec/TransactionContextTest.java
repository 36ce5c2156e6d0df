package com.s.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.s.ed.OutcomeReceiver;
import com.s.k.SimplePipeline;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TransactionContextTest {
    private final List<String> ran = new ArrayList<>();
    private final List<TransactionOutcome> outcomes = new ArrayList<>();

    private static <T> T answering(Class<T> type, boolean ready, List<TransactionOutcome> outcomes) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "isReady": return ready;
                case "onOutcome": outcomes.add((TransactionOutcome) args[0]); return null;
                default: return null;
            }
        }));
    }

    private TransactionContext<String> context(TransactionSink<String> steps, boolean ready) {
        return new TransactionContext<>(new ConstantValueGetter<>("card"), steps,
                answering(TransactionState.class, ready, outcomes), answering(Scheduler.class, ready, outcomes),
                answering(OutcomeReceiver.class, ready, outcomes));
    }

    private FlowHandler<String> step(String name, boolean resume) {
        return new FlowHandler<String>() {
            @Override
            public void process(TransactionContext<String> ctx) {
                ran.add(name + ":" + ctx.data());
                if (resume) ctx.resume();
            }
        };
    }

    @Test
    public void runsItsStepsThroughThePipelineToAnOutcome() {
        TransactionOutcome end = new TransactionOutcome(OutcomeType.END_APPLICATION, null, 2, null);
        TransactionSink<String> steps = new TransactionSink<String>()
                .withHandler(step("select", true))
                .withHandler(new FlowHandler<String>() {
                    @Override
                    public void process(TransactionContext<String> ctx) {
                        ran.add("end");
                        ctx.onOutcome(end);
                        ctx.resume();
                    }
                });

        context(steps, false).launch();

        assertEquals(List.of("select:card", "end"), ran);
        assertSame(end, outcomes.get(0));
        assertTrue(steps.isDone());
    }

    @Test
    public void aStepThatDoesNotResumeStopsTheFlow() {
        TransactionSink<String> steps = new TransactionSink<String>()
                .withHandler(step("first", false))
                .withHandler(step("second", true));

        context(steps, false).launch();

        assertEquals(List.of("first:card"), ran);
        assertFalse(steps.isDone());
    }

    @Test
    public void aFinishedTransactionRunsNoStep() {
        TransactionSink<String> steps = new TransactionSink<String>().withHandler(step("first", true));

        context(steps, true).launch();

        assertTrue(ran.isEmpty());
    }

    @Test
    public void aStepsExceptionEndsTheRun() {
        TransactionSink<String> steps = new TransactionSink<String>()
                .withHandler(new FlowHandler<String>() {
                    @Override
                    public void execute(TransactionContext<String> ctx) {
                        throw new IllegalStateException("no card");
                    }
                })
                .withHandler(step("second", true));

        IllegalStateException error = assertThrows(IllegalStateException.class, () -> context(steps, false).launch());

        assertEquals("no card", error.getMessage());
        assertTrue(ran.isEmpty());
    }

    @Test
    public void chainedForEachStagesEachGetTheValue() {
        SimplePipeline<String> pipeline = new SimplePipeline<>();
        pipeline.forEach(v -> { ran.add("a:" + v); return kotlin.Unit.INSTANCE; })
                .forEach(v -> { ran.add("b:" + v); return kotlin.Unit.INSTANCE; });

        pipeline.start("card");

        assertEquals(List.of("a:card", "b:card"), ran);
    }
}
