package com.sdk.restart;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * A transaction restarted after an outcome (ProcessingData.d) drops the outcome parameters of the
 * attempt before, so this attempt decides its own; the restart is then taken.
 */
public final class RestartStep implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        if (processingData.d) {
            processingData.f = null;
            processingData.d = false;
        }
        context.next();
    }
}
