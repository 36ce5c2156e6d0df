package com.sdk.qualifier;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the reader's terminal transaction qualifiers (9F66) as the terminal data object that the
 * card's PDOL may ask for, in place of any earlier value.
 */
public final class QualifierFormatter implements FlowHandler<Object> {
    private static final String TERMINAL_TRANSACTION_QUALIFIERS = "9F66";

    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        ProcessingData processingData = context.getProcessingData();
        processingData.putCardTlv(new Tlv(TERMINAL_TRANSACTION_QUALIFIERS, processingData.s().toByteArray()));
        context.next();
    }
}
