/*
 * Flow handler that starts a child flow of optional feature checks, using
 * OptionalFeatureDataGetter to supply that flow's value from the transaction context.
 */
package com.s.featureflow;

import com.sdk.optionchecks.ConnectFlagsCheck;
import com.s.featurechecks.DataStorageCheck;
import com.s.featurechecks.ExtendedLoggingCheck;
import com.s.featurechecks.FeatureResultCheck;
import com.s.featurechecks.TearingRecoveryCheck;
import com.s.featuredata.OptionalFeatureDataGetter;
import com.gardatia.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.pipeline.Chain;

import org.jetbrains.annotations.NotNull;

public final class OptionalFeaturesFlow$FeatureSteps implements FlowHandler<Object> {
    /**
     * Bridges from the untyped pipeline signature; a value that is not a TransactionContext fails
     * with ClassCastException.
     */
    public void execute(Chain chain, Object o) { FlowHandler.DefaultImpls.execute(this, chain, (TransactionContext) o); }

    @Override 
    public void execute(@NotNull TransactionContext context) {
        OptionalFeatureDataGetter getter = new OptionalFeatureDataGetter();
                // The checks are added in a fixed order: connect flags first, then data storage,
                // extended logging and tearing recovery, with FeatureResultCheck last.
                context.buildChild(
                getter,new FlowBuilder()
                .add(new ConnectFlagsCheck())
                .add(new DataStorageCheck())
                .add(new ExtendedLoggingCheck())
                .add(new TearingRecoveryCheck())
                .add(new FeatureResultCheck()));}
}
