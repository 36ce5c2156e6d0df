/*
 * Decides per combination whether the authorized amount exceeds the floor limit and, if so, marks
 * that combination's indicators through forceOnlineAuthorization. The reader contactless floor
 * limit is used when present, and the terminal floor limit only when it is absent. If both are
 * absent, the entry is untouched. The helper works on the qualifiers copy held in the indicators
 * (j()). Depending on that copy's reader-offline-only setting, it sets b(true), or it sets online
 * cryptogram required and k(true). After all entries, proceed() is called.
 */
package com.s.as;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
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
public final class FloorLimitAdjuster implements FlowHandler<PreprocessingData> {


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

            Amount readerContactlessFloorLimit =
                    combinationConfiguration.getReaderContactlessFloorLimit();
            Amount terminalFloorLimit =
                    combinationConfiguration.getTerminalFloorLimit();

            // Falls back to the terminal floor limit only when the contactless floor limit is
            // missing.
            if (readerContactlessFloorLimit == null) {

                // Unlike the transaction and CVM limit handlers, this comparison is strict: a
                // floor limit of 100.00 and an amount of 100.00 compares to 0 and does nothing,
                // while 100.01 triggers.
                if (terminalFloorLimit != null &&
                        terminalFloorLimit.getValue()
                                .compareTo(
                                        cascadingData.b.getAmountAuthorized().getValue()) < 0


                ) {

                    forceOnlineAuthorization(combinationSpecificParams);
                }

            } else if (readerContactlessFloorLimit.getValue()
                    .compareTo(cascadingData.b.getAmountAuthorized().getValue()) < 0) {

                // Having a contactless floor limit means the terminal floor limit is ignored for
                // this entry, even when it is lower.
                forceOnlineAuthorization(combinationSpecificParams);
            }
        }
        transactionContext.proceed();
    }

    /**
     * If the qualifiers are reader offline only, only b(true) is set and the method returns early,
     * so k(true) is not set. Otherwise the qualifiers, if present, get online cryptogram required,
     * and k(true) is always set.
     */
    private static void forceOnlineAuthorization(PreprocessingIndicators combinationSpecificTransactionParameters) {
        TerminalTransactionQualifiers ttqMasterCard =
                combinationSpecificTransactionParameters.j();
        // When j() returns null, control goes to the else branch, which finds no qualifiers and
        // leaves only k(true) to be set.
        if (ttqMasterCard != null && ttqMasterCard.isReaderOfflineOnly()) {

            combinationSpecificTransactionParameters.b(true);
            return;
        } else {

            TerminalTransactionQualifiers ttq =
                    combinationSpecificTransactionParameters.j();
            if (ttq != null) {
                ttq.setOnlineCryptogramRequired(true);
            }
        }

        // Reached only when the qualifiers are absent or not reader offline only.
        combinationSpecificTransactionParameters.k(true);
    }

    @Override
    public final void handle(HandlerChain<? super TransactionContext<PreprocessingData>> chain, TransactionContext<PreprocessingData> input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
