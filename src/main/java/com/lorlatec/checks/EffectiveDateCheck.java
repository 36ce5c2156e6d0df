/*
 * Sets the seventh resultBits bit of r() to whether the card date read through J.b(data, Z[18])
 * lies strictly before the transaction date, then always proceeds. Unlike the expiry check it
 * never halts, and a missing card date passes.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dn.ByteInfo;
import com.s.cv.ConfigState;
import com.lorlatec.date.CardDate;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Checks application effective date against the transaction date.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class EffectiveDateCheck implements FlowHandler<ConfigState> {

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final ProcessingData data = transactionContext.getProcessingData();
        final CardDate applicationEffectiveDate = (CardDate) data.J.b(data, ProcessingData.Z[18]);
        boolean isActual;

        if (applicationEffectiveDate != null) {
            final Date transactionDate = transactionContext.getTransactionData().getTransactionDate();
            final Date effectiveDate = applicationEffectiveDate.getDate();
            // Date.before is strict to the millisecond, so an effective date equal to the
            // transaction date fails, and a CardDate whose Date is null also fails.
            isActual = effectiveDate != null ? effectiveDate.before(transactionDate) : false;
        } else {
            isActual = true;
        }

        transactionContext.getProcessingData().r().resultBits.set(ByteInfo.Bit.SEVENTH, isActual);
        transactionContext.proceed();
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
