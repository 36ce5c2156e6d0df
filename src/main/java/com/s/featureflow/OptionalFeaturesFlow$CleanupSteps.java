package com.s.featureflow;

import com.s.featurechecks.FeatureCleanupStep;
import com.s.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class OptionalFeaturesFlow$CleanupSteps implements FlowHandler {
    @Override public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
    @Override public void handle(@NotNull TransactionContext context) {
        context.registerListener(
            new FlowBuilder()
                .add(new FeatureCleanupStep()));
    }
}
