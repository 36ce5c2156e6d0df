/*
 * Top-level flow handler for optional features: when executed, it registers a listener flow that
 * runs the feature-check handler first and the flag-reading step after it. Its sub-handlers are
 * created once per flow instance and reused on every execution.
 */
package com.s.featureflow;

import com.gardatia.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class OptionalFeaturesFlow implements FlowHandler<Object> {

    private final OptionalFeaturesFlow$FeatureSteps featureSteps = new OptionalFeaturesFlow$FeatureSteps();
    // Reads the three optional feature flags and moves on.
    private final FlowHandler flagsStep = new FlowHandler<Object>() {
        public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
        @Override public void execute(@NotNull TransactionContext context) {
            boolean dataStorage = context.transactionData().dataStorageFlag, extendedLogging = context.transactionData().extendedLoggingFlag, tearingRecovery = context.transactionData().tearingRecoveryFlag;
            context.next();
        }
    };
    private final OptionalFeaturesFlow$CleanupSteps cleanupSteps = new OptionalFeaturesFlow$CleanupSteps();

    @Override
    public void execute(@NotNull TransactionContext context) {
        // featureSteps is added before flagsStep, so flagsStep follows it in the registered flow.
        context.registerListener(new FlowBuilder()
                .add(featureSteps)
                .add(flagsStep));
    }

    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
}
