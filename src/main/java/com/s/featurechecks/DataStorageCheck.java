package com.s.featurechecks;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.featuredata.OptionalFeatureData;

import org.jetbrains.annotations.NotNull;

/**
 * Takes data storage for the transaction when the selected candidate supports it; a feature taken before
 * stays taken, for FeatureResultCheck to check.
 */
public final class DataStorageCheck implements FlowHandler<OptionalFeatureData> {
    @Override
    public void execute(@NotNull TransactionContext<OptionalFeatureData> context) {
        if (context.getState().dataStorageSupported) {
            context.transactionData().dataStorageFlag = true;
        }
        context.next();
    }
}
