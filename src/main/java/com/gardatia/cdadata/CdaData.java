package com.gardatia.cdadata;

import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the combined data authentication (CDA) flow its data: the transaction's processing data
 * with the data objects read from the card.
 */
public final class CdaData implements ValueGetter<TlvHolder> {
    @Override
    public final TlvHolder get(@NotNull TransactionContext<TlvHolder> transactionContext) {
        ProcessingData processingData = transactionContext.getProcessingData();
        return new TlvHolder(processingData, processingData.cardTlvs());
    }
}
