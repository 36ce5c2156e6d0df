package com.s.bx;

import com.lorlatec.apdu.GpoResponse;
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
        GpoResponse response = processingData.k;
        if (response != null && response.content != null) {
            // An answer that does not parse adds nothing: the checks then find its data missing.
            ProcessingData.CardResponse.Parsed parsed = new ProcessingData.CardResponse(response.content).parsed();
            if (parsed != null) {
                tlvs.addAll(parsed.getTlvs());
            }
        }
        return new TlvHolder(processingData, tlvs);
    }
}
