package com.lorlatec.steps;

import com.lorlatec.apdu.GpoResponse;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.gpo.GpoDataCollector;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Processes the card's GET PROCESSING OPTIONS answer (processingData().k) without offline data
 * authentication: GpoDataCollector adds its AIP and AFL (format 1) or its data objects (format 2)
 * to the card's data for the steps after it. An answer that holds no data or does not parse rejects the card's data.
 */
public final class DataProcessingStep implements FlowHandler<ProcessingData> {
    @Override
    public final void execute(@NotNull TransactionContext<ProcessingData> context) {
        ProcessingData processingData = context.getData();
        GpoResponse response = processingData.k;
        byte[] content = response != null ? response.content : null;
        if (content == null) {
            context.reject();
            return;
        }
        // GpoDataCollector parses the answer and rejects one that does not parse.
        processingData.cardResponse = new ProcessingData.CardResponse(content);
        new GpoDataCollector().execute((TransactionContext) context);
    }
}
