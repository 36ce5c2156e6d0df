/*
 * Compares each combination's reader CVM required limit with the authorized amount and calls
 * h(true) on that combination's indicators when the amount reaches the limit. Entries without a
 * limit are skipped. After the loop, proceed() hands control to the next handler. The class also
 * has a static currentUid helper that caches Process.myUid() and refreshes it only on call counts
 * that are multiples of 7138557.
 */
package com.s.as;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;
import com.core.data.Amount;
import com.sdk.chain.HandlerChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * <p>This flow handler is used during transaction processing to adjust the
 * terminal offline configuration according to the transaction amount.
 */
public final class CvmLimitAdjuster implements FlowHandler<PreprocessingData> {

    /**
     * Counts currentUid calls and is shared across all instances, because it is static.
     */
    public static int callCount;
    /**
     * Holds the last value read from Process.myUid(); currentUid refreshes it on the very first
     * call.
     */
    public static int cachedUid;

    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {
        PreprocessingData cascadingData = transactionContext.getInputData();
        transactionContext.getTransactionData();



        List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries =
                cascadingData.a;

        for (Pair<CombinationConfiguration, PreprocessingIndicators> entry : entries) {

            PreprocessingIndicators combinationSpecificParams = entry.getSecond();
            CombinationConfiguration combinationConfiguration = entry.getFirst();

            Amount offlineCvmLimit =
                    combinationConfiguration.getReaderCvmRequiredLimit();

            if (offlineCvmLimit != null) {

                // The comparison is inclusive, as in the contactless limit handler: a limit of
                // 30.00 and an amount of 30.00 sets h(true).
                if (offlineCvmLimit.getValue().compareTo(
                        cascadingData.b.getAmountAuthorized().getValue()) <= 0

                ) {
                    combinationSpecificParams.h(true);
                }
            }
        }

        transactionContext.proceed();
    }

    public static int currentUid() {
        // The post-increment makes the first call see 0, which divides evenly, so it reads the
        // real uid. Calls 1 through 7138556 return the cached value, and call 7138557 refreshes it
        // again.
        int call = callCount++;
        if (call % 7138557 != 0) {
            return cachedUid;
        }
        cachedUid = android.os.Process.myUid();
        return cachedUid;
    }

    @Override
    public final void handle(HandlerChain<? super TransactionContext<PreprocessingData>> chain, TransactionContext<PreprocessingData> input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
