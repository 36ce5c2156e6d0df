package com.sdk.step;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.TransactionData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the transaction's own terminal data objects that the card's PDOL may ask for: the amount
 * authorised (9F02), the other amount (9F03, zero without cashback) and the unpredictable number
 * (9F37), in place of any earlier values.
 */
public final class Step implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        TransactionData transactionData = context.getTransactionData();
        byte[] cashback = transactionData.getEmvCashbackAuthorized();
        processingData.putCardTlv(new Tlv("9F02", transactionData.getEmvAmountAuthorized()));
        processingData.putCardTlv(new Tlv("9F03", cashback != null ? cashback : new byte[6]));
        processingData.putCardTlv(new Tlv("9F37", processingData.d()));
        context.next();
    }
}
