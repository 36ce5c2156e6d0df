/*
 * For every combination entry built earlier in the flow, compares the combination's reader
 * contactless transaction limit with the authorized amount and calls b(true) on that combination's
 * indicators when the amount reaches the limit. Entries come from the input data's list a and the
 * amount from its field b. The list must already be populated, and an empty list simply proceeds.
 * After every entry is checked, proceed() hands control to the next handler.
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
public final class ContactlessLimitAdjuster implements FlowHandler<PreprocessingData> {


    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {
        transactionContext.getTransactionData();
        PreprocessingData cascadingData =
                transactionContext.getInputData();

        List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries =
                cascadingData.a;

        for (Pair<CombinationConfiguration, PreprocessingIndicators> entry : entries) {

            CombinationConfiguration combinationConfiguration = entry.getFirst();
            PreprocessingIndicators combinationSpecificParams = entry.getSecond();

            Amount readerContactlessTransactionLimit =
                    combinationConfiguration.getReaderContactlessTransactionLimit();

            // A combination without a reader contactless transaction limit is skipped and its
            // indicators stay untouched.
            if (readerContactlessTransactionLimit != null) {

                // Equality counts: a limit of 50.00 against an amount of 50.00 compares to 0 and
                // sets the flag, while an amount of 49.99 compares positive and leaves it unset.
                if (readerContactlessTransactionLimit.getValue().compareTo(
                        cascadingData.b.getAmountAuthorized().getValue()) <= 0

                ) {
                    combinationSpecificParams.b(true);
                }
            }
        }

        // Proceeds only after every entry has been examined.
        transactionContext.proceed();
    }

    @Override
    public final void handle(HandlerChain<? super TransactionContext<PreprocessingData>> chain, TransactionContext<PreprocessingData> input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
