package com.s.branch;

import static org.junit.Assert.assertEquals;

import com.s.pipeline.Chain;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;

public class ConditionalStepTest {

    /** A chain that writes down what the step did with it. */
    private static Chain<String> recording(List<String> seen) {
        return new Chain<String>() {
            @Override public void proceed(String value) { seen.add("proceed:" + value); }
            @Override public void stop() { seen.add("stop"); }
            @Override public void start(String value) { proceed(value); }
            @Override public void emit(String value) { proceed(value); }
            @Override public void reset() { stop(); }
            @Override public boolean isDone() { return false; }
        };
    }

    private static List<String> run(String value) {
        List<String> seen = new ArrayList<>();
        ConditionalStep<String> step = new ConditionalStep<>(
                data -> !data.isEmpty(),
                data -> { seen.add("onTrue:" + data); return Unit.INSTANCE; },
                data -> { seen.add("onFalse"); return Unit.INSTANCE; });
        step.execute(recording(seen), value);
        return seen;
    }

    @Test
    public void aValueThatHoldsRunsOnTrueAndGoesOn() {
        assertEquals(List.of("onTrue:9000", "proceed:9000"), run("9000"));
    }

    @Test
    public void aValueThatFailsRunsOnFalseAndStopsTheChain() {
        assertEquals(List.of("onFalse", "stop"), run(""));
    }
}
