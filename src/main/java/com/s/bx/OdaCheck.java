package com.s.bx;

import com.lorlatec.response.ResponseData;
import com.s.data.TlvHolder;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the offline data authentication checks their data: the processing data with the card's
 * data objects and those of its GET PROCESSING OPTIONS answer (processingData().k).
 */
public final class OdaCheck implements ValueGetter<TlvHolder> {
    @Override
    public final TlvHolder get(@NotNull TransactionContext<TlvHolder> transactionContext) {
        ProcessingData processingData = transactionContext.getProcessingData();
        List<Tlv> tlvs = new ArrayList<>(processingData.cardTlvs());
        // An answer that does not parse adds nothing: the checks then find its data missing.
        tlvs.addAll(new ResponseData(processingData.k).tlvs);
        return new TlvHolder(processingData, tlvs);
    }
}
