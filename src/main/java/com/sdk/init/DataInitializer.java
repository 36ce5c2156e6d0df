package com.sdk.init;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * The kernel's first step: its results start empty, the terminal verification results and the
 * transaction status information at zero (EMV Book 3, 10.1) and no outcome parameters chosen.
 */
public final class DataInitializer implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        processingData.r().reset();
        processingData.q().reset();
        processingData.f = null;
        context.next();
    }
}
