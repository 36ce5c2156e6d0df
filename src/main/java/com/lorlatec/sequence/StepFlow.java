/*
 * Starts a child flow on each execute whose state comes from a StepStateGetter and which chains
 * EntryStep, MainStep and FinalStep in that order.
 */
package com.lorlatec.sequence;

import com.lorlatec.engine.FlowChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;
import com.lorlatec.steps.EntryStep;
import com.lorlatec.steps.FinalStep;
import com.lorlatec.steps.MainStep;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the step handlers on the state provided by {@link StepStateGetter}.
 */
public final class StepFlow implements FlowHandler<StepStateGetter.StepState> {

    /**
     * Made once in the public constructor and reused as the child's state source on every execute,
     * while the chain and steps are rebuilt each time.
     */
    private final StepStateGetter initialFlow;

    private StepFlow(@NotNull StepStateGetter initialFlow) {
        this.initialFlow = initialFlow;
    }

    public StepFlow() {
        this(new StepStateGetter());
    }

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        transactionContext.buildChild(this.initialFlow, new FlowChain()
                .then(new EntryStep())
                .then(new MainStep())
                .then(new FinalStep()));
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
