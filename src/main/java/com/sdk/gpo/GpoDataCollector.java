package com.sdk.gpo;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Collects the card's answer to GET PROCESSING OPTIONS into the card's data (EMV Book 3, 6.5.8.4):
 * format 1 (template 80) is the AIP (82, two bytes) followed by the AFL (94); format 2 (template
 * 77) holds its data objects. An answer of neither form, or a format 1 answer too short for an
 * AIP, is a card data error.
 */
public final class GpoDataCollector implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        ProcessingData.CardResponse response = processingData.cardResponse;
        ProcessingData.CardResponse.Parsed parsed = response == null ? null : response.parsed();
        List<Tlv> tlvs = parsed == null ? null : parsed.getTlvs();
        if (tlvs == null || tlvs.isEmpty()) {
            context.reject();
            return;
        }
        Tlv template = tlvs.get(0);
        byte[] content = template.getContent();
        if ("80".equals(template.getTag()) && content != null && content.length >= 2) {
            processingData.cardTlvs().add(new Tlv("82", Arrays.copyOfRange(content, 0, 2)));
            processingData.cardTlvs().add(new Tlv("94", Arrays.copyOfRange(content, 2, content.length)));
            context.next();
        } else if ("77".equals(template.getTag())) {
            processingData.cardTlvs().addAll(tlvs.subList(1, tlvs.size()));
            context.next();
        } else {
            context.reject();
        }
    }
}
