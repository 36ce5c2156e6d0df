/*
 * Compares the array from o().Connect() by content with each entry of w() and, on a match, sets
 * the fifth checkBits bit of r(); evaluate() on r() and proceed() follow in every case. With no
 * match the bit is left as it was, not cleared.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.dn.ByteInfo;
import com.s.cv.ConfigState;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.k.Pipeline;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Checks whether the card AID is in the list of AIDs of the processing data.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class AidCheck implements FlowHandler<ConfigState> {

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        final ProcessingData params = transactionContext.getProcessingData();
        final byte[] tempAidVal = params.o().Connect();

        boolean isAidListed = false;
        for (Object aid : params.w()) {
            if (Arrays.equals((byte[]) aid, tempAidVal)) {
                // A null entry matches only a null array, and then this stores false.
                isAidListed = aid != null;
                break;
            }
        }
        if (isAidListed) {
            transactionContext.getProcessingData().r().checkBits.set(ByteInfo.Bit.FIFTH, true);
        }

        params.w().isEmpty();
        final int aidLength = tempAidVal.length;
        params.r().evaluate();
        transactionContext.proceed();
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
