package com.sdk.outcome;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * The outcome rests on the card's cryptogram: with its cryptogram information data (9F27) and
 * application cryptogram (9F26) the cryptogram is kept for the outcome; without either, the ICC
 * data is missing (TVR byte 1 bit 6) and the card's data is in error.
 */
public final class OutcomeEvaluator implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        if (processingData.findTlv("9F27") == null || processingData.findTlv("9F26") == null) {
            processingData.r().markDataMissing();
            context.reject();
            return;
        }
        processingData.x = processingData.t();
        context.next();
    }
}
