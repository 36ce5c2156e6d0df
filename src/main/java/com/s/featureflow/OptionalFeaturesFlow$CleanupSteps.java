/*
 * Flow handler that registers, on the transaction context, a listener flow made of a single
 * FeatureCleanupStep.
 */
package com.s.featureflow;

import com.s.featurechecks.FeatureCleanupStep;
import com.gardatia.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class OptionalFeaturesFlow$CleanupSteps implements FlowHandler<Object> {
    /**
     * Forwards pipeline calls to FlowHandler's default implementation, casting the value to
     * TransactionContext.
     */
    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }
    @Override public void execute(@NotNull TransactionContext context) {
        context.registerListener(
            new FlowBuilder()
                .add(new FeatureCleanupStep()));
    }
}
