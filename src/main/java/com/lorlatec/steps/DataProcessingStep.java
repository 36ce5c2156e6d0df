package com.lorlatec.steps;

import com.lorlatec.apdu.GpoResponse;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Processes the card's GET PROCESSING OPTIONS answer (processingData().k) without offline data
 * authentication: its data objects join the card's data for the steps after it. An answer that
 * holds no data or does not parse rejects the card's data.
 */
public final class DataProcessingStep implements FlowHandler<ProcessingData> {
    @Override
    public final void execute(@NotNull TransactionContext<ProcessingData> context) {
        ProcessingData processingData = context.getData();
        GpoResponse response = processingData.k;
        byte[] content = response != null ? response.content : null;
        ProcessingData.CardResponse cardResponse = content != null ? new ProcessingData.CardResponse(content) : null;
        if (cardResponse == null || cardResponse.parsed() == null) {
            context.reject();
            return;
        }
        processingData.cardResponse = cardResponse;
        processingData.Connect();
        context.proceed();
    }
}
