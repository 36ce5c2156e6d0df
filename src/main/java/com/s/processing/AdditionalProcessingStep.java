package com.s.processing;

import com.lorlatec.engine.FlowChain;
import com.lorlatec.processing.PreprocessingRunner;
import com.lorlatec.processing.PreprocessingState;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Pre-processing of the transaction (EMV Entry Point, Start A): the configured combinations are
 * checked against the amount and limits in a child flow, and the flow goes on when it is done.
 */
public final class AdditionalProcessingStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> transactionContext) {
        PreprocessingState state = new PreprocessingState();
        transactionContext.buildChild(context -> state, new FlowChain<PreprocessingState>().then(new PreprocessingRunner())
                .then(new FlowHandler<PreprocessingState>() {
                    @Override
                    public void execute(@NotNull TransactionContext<PreprocessingState> context) {
                        // The result is where CandidateFlowValueGetter reads it.
                        transactionContext.getSession().combinationData = state.getProcessingResult();
                        context.proceed();
                    }
                }));
    }
}
