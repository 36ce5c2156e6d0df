package com.s.featureflow;

import com.s.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class OptionalFeaturesFlow implements FlowHandler {

    private final OptionalFeaturesFlow$FeatureSteps featureSteps = new OptionalFeaturesFlow$FeatureSteps();
    // Reads the three optional feature flags and moves on.
    private final FlowHandler flagsStep = new FlowHandler() {
        @Override public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
        @Override public void handle(@NotNull TransactionContext context) {
            boolean dataStorage = context.transactionData().dataStorageFlag, extendedLogging = context.transactionData().extendedLoggingFlag, tearingRecovery = context.transactionData().tearingRecoveryFlag;
            context.next();
        }
    };
    private final OptionalFeaturesFlow$CleanupSteps cleanupSteps = new OptionalFeaturesFlow$CleanupSteps();

    @Override
    public void handle(@NotNull TransactionContext context) {
        context.registerListener(new FlowBuilder()
                .add(featureSteps)
                .add(flagsStep));
    }

    @Override public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
}
