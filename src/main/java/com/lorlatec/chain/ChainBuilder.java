package com.lorlatec.chain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a chain of steps in the order they are added: start runs the first step, each step runs
 * the next by proceed, and a step that finishes (or the last one proceeding) ends the run.
 */
public final class ChainBuilder<T> {
    private final List<ChainStep> steps = new ArrayList<>();

    @NotNull
    public ChainBuilder<T> add(@NotNull ChainStep step) {
        steps.add(step);
        return this;
    }

    @NotNull
    public Chain<T> build() {
        return new StepRun<>(Collections.unmodifiableList(new ArrayList<>(steps)));
    }

    private static final class StepRun<T> implements Chain<T> {
        private final List<ChainStep> steps;
        private int next;
        private boolean done = true;

        StepRun(List<ChainStep> steps) {
            this.steps = steps;
        }

        @Override
        public void start(T value) {
            next = 0;
            done = false;
            emit(value);
        }

        @Override
        public void emit(T value) {
            if (done) {
                return;
            }
            if (next >= steps.size()) {
                done = true;
                return;
            }
            steps.get(next++).apply(this, value);
        }

        @Override
        public void proceed(T value) {
            emit(value);
        }

        @Override
        public void finish() {
            reset();
        }

        @Override
        public void reset() {
            done = true;
            next = steps.size();
        }

        @Override
        public boolean isDone() {
            return done;
        }
    }
}
