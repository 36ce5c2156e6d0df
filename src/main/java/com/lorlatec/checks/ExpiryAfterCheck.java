package com.lorlatec.checks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dn.ByteInfo;
import com.s.cv.ConfigState;
import com.lorlatec.date.CardDate;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;
import com.sdk.util.EmvDates;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Checks application expiration date against the transaction date.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class ExpiryAfterCheck implements FlowHandler<ConfigState> {

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final ProcessingData data = transactionContext.getProcessingData();
        final CardDate applicationExpiryDate = (CardDate) data.I.b(data, ProcessingData.Z[17]);
        // Without an application expiry date the chain halts here and no result bit is written.
        if (applicationExpiryDate == null) {
            transactionContext.halt();
            return;
        }

        final Date transactionDate = new CardDate(EmvDates.encode(
                transactionContext.getTransactionData().getTransactionDate())).getDate();
        final Date expiryDate = applicationExpiryDate.getDate();
        // The card is valid through its expiry day: only a transaction day after it counts as
        // expired. A card date whose Date is null also counts as expired.
        final boolean isNotExpired = expiryDate != null ? !expiryDate.before(transactionDate) : false;

        // The sixth result bit carries the not-expired outcome.
        transactionContext.getProcessingData().r().resultBits.set(ByteInfo.Bit.SIXTH, isNotExpired);
        transactionContext.proceed();
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
