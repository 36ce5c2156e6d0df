package com.s.featurechecks;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSessionData;

import org.jetbrains.annotations.NotNull;

/** Clears the optional features taken for the transaction, once its flow is over. */
public final class FeatureCleanupStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        TransactionSessionData data = context.transactionData();
        data.dataStorageFlag = false;
        data.extendedLoggingFlag = false;
        data.tearingRecoveryFlag = false;
        context.next();
    }
}
