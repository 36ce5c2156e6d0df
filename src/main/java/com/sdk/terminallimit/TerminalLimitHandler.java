package com.sdk.terminallimit;

import com.core.data.Amount;
import com.s.dn.ByteInfo;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.aidrequest.AidRequester;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;

import org.jetbrains.annotations.NotNull;

/**
 * Floor limit checking (EMV Book 3, 10.6.1): an amount over the reader's contactless floor limit
 * (else the terminal floor limit) of the card's combination sets TVR byte 4 bit 8, "transaction
 * exceeds floor limit". Without a combination or a limit there is nothing to check.
 */
public final class TerminalLimitHandler implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        CombinationConfiguration combination = AidRequester.findCombination(context);
        Amount limit = combination == null ? null
                : combination.getReaderContactlessFloorLimit() != null ? combination.getReaderContactlessFloorLimit()
                : combination.getTerminalFloorLimit();
        if (limit != null && context.getTransactionData().getAmountAuthorized().getValue().compareTo(limit.getValue()) > 0) {
            context.getProcessingData().r().getByte4Flags().set(ByteInfo.Bit.EIGHTH, true);
        }
        context.next();
    }
}
