package com.sdk.initsteps;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.tagcontext.TagContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Starts initiating application processing: the terminal verification results and the transaction
 * status information are set to zero (EMV Book 3, 10.1), so the steps after it record only their own results.
 */
public final class StartInitializationStep implements FlowHandler<TagContext> {
    @Override
    public void execute(@NotNull TransactionContext<TagContext> context) {
        ProcessingData processingData = context.getProcessingData();
        processingData.r().reset();
        processingData.q().reset();
        context.next();
    }
}
