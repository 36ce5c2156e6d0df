package com.s.featurechecks;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSessionData;
import com.s.featuredata.OptionalFeatureData;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the features taken against the candidate's support: a feature taken that the candidate
 * does not support fails the transaction; otherwise the flow goes on.
 */
public final class FeatureResultCheck implements FlowHandler<OptionalFeatureData> {
    @Override
    public void execute(@NotNull TransactionContext<OptionalFeatureData> context) {
        OptionalFeatureData supported = context.getState();
        TransactionSessionData data = context.transactionData();
        if ((data.dataStorageFlag && !supported.dataStorageSupported)
                || (data.extendedLoggingFlag && !supported.extendedLoggingSupported)
                || (data.tearingRecoveryFlag && !supported.tearingRecoverySupported)) {
            context.fail();
            return;
        }
        context.next();
    }
}
