package com.s.featurechecks;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.featuredata.OptionalFeatureData;

import org.jetbrains.annotations.NotNull;

/**
 * Takes extended logging for the transaction when the selected candidate supports it; a feature taken before
 * stays taken, for FeatureResultCheck to check.
 */
public final class ExtendedLoggingCheck implements FlowHandler<OptionalFeatureData> {
    @Override
    public void execute(@NotNull TransactionContext<OptionalFeatureData> context) {
        if (context.getState().extendedLoggingSupported) {
            context.transactionData().extendedLoggingFlag = true;
        }
        context.next();
    }
}
