package com.s.as;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;
import com.sdk.chain.HandlerChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * <p>This flow handler copies the original {@link TerminalTransactionQualifiers} into the
 * {@link PreprocessingIndicators} of each combination, where they can be later modified without changing
 * the original configuration.
 */
public final class QualifierCopier implements FlowHandler<PreprocessingData> {

    /**
     * <p>Stores a copy of each configured {@link TerminalTransactionQualifiers} with the CVM and
     * online cryptogram requirements cleared.
     *
     * @param transactionContext is the {@link TransactionContext} instance to process
     */
    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {
        List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries =
                transactionContext.getInputData()
                        .a;
        for (Pair<CombinationConfiguration, PreprocessingIndicators> entry : entries) {

            CombinationConfiguration combinationConfiguration = entry.getFirst();
            PreprocessingIndicators combinationConfig = entry.getSecond();

            TerminalTransactionQualifiers ttqMasterCardOriginal =
                    combinationConfiguration.getTerminalTransactionQualifiers();

            // Combinations without qualifiers get no copy stored.
            if (ttqMasterCardOriginal != null) {
                // Works on a copy so the configuration's own qualifiers keep their flags.
                TerminalTransactionQualifiers ttqMasterCardCopy =
                        ttqMasterCardOriginal.copy();
                // Both flags start cleared, so they end up true only if later handlers set them
                // for this transaction; otherwise a configured true would survive regardless of
                // amount.
                ttqMasterCardCopy.setCvmRequired(false);
                ttqMasterCardCopy.setOnlineCryptogramRequired(false);
                combinationConfig.a(ttqMasterCardCopy);
            }
        }


        transactionContext.getInputData();
        transactionContext.proceed();
    }

    @Override
    public final void handle(HandlerChain chain, TransactionContext input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
