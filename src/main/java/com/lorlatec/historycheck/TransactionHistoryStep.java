/*
 * Compares the stored transaction history with the current transaction, then always proceeds.
 * Depending on the result, it either updates the history and sets i, or clears the history.
 */
package com.lorlatec.historycheck;

import application.AppExtensions;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.history.HistoryKey;
import com.lorlatec.history.TransactionHistory;
import com.s.k.Pipeline;

import org.jetbrains.annotations.NotNull;

public final class TransactionHistoryStep implements FlowHandler<Object> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        // i is reset first, so afterwards it is true only when a history key matched during this
        // run.
        context.getProcessingData().i = false;
        if (context.getProcessingData().z() && context.getProcessingData().N) {
            TransactionHistory composer = context.getHistory();
            // An empty history is neither updated nor cleared.
            if (!composer.isEmpty()) {
                ProcessingData proc = context.getProcessingData();
                // If h.c is null, the key gets a null application identifier instead of throwing.
                AppExtensions aid = proc.h.c;
                if (composer.matches(new HistoryKey(aid != null ? aid.getApplicationIdentifier() : null, proc.y(), proc.B()))) {
                    composer.update(proc.Connect());
                    proc.i = true;
                } else composer.clear();
            }
        }
        context.proceed();
    }

    public final void process(Pipeline pipeline, Object o) {
        FlowHandler.Defaults.process(this, pipeline, (TransactionContext) o);
    }
}
