/*
 * Wraps a predicate and two callbacks as a pipeline step that branches on each value it receives:
 * the true branch hands the value on to the rest of the chain, and the false branch ends the
 * chain.
 */
package com.s.branch;

import com.s.pipeline.Chain;
import com.s.pipeline.Step;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Runs onTrue and passes the value on when predicate holds, otherwise runs onFalse and stops the chain.
 */
public final class ConditionalStep<K> implements Step<K> {
    private final Function1<K, Boolean> predicate;
    private final Function1<K, Unit> onTrue;
    private final Function1<K, Unit> onFalse;

    public ConditionalStep(@NotNull Function1<? super K, Boolean> predicate,
                     @NotNull Function1<? super K, Unit> onTrue,
                     @NotNull Function1<? super K, Unit> onFalse) {
        // The wildcard function types are cast to take K so that each field can be invoked
        // directly with the step's data.
        this.predicate = (Function1<K, Boolean>) predicate;
        this.onTrue = (Function1<K, Unit>) onTrue;
        this.onFalse = (Function1<K, Unit>) onFalse;
    }

    @Override
    public void execute(@NotNull Chain<? super K> chain, K data) {
        boolean cond = predicate.invoke(data);
        if (cond) {
            onTrue.invoke(data);
            chain.proceed(data);
        } else {
            onFalse.invoke(data);
            chain.stop();
        }
    }
}
