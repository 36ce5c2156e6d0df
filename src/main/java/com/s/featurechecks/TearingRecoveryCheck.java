package com.s.featurechecks;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.featuredata.OptionalFeatureData;

import org.jetbrains.annotations.NotNull;

/**
 * Takes tearing recovery for the transaction when the selected candidate supports it; a feature taken before
 * stays taken, for FeatureResultCheck to check.
 */
public final class TearingRecoveryCheck implements FlowHandler<OptionalFeatureData> {
    @Override
    public void execute(@NotNull TransactionContext<OptionalFeatureData> context) {
        if (context.getState().tearingRecoverySupported) {
            context.transactionData().tearingRecoveryFlag = true;
        }
        context.next();
    }
}
