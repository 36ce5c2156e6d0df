/*
 * Turns the flags that earlier handlers set on each combination's indicators into settings on the
 * qualifiers copy held there (j()). If m(), e() or c() is set, a reader-offline-only copy causes
 * b(true), and any other copy gets online cryptogram required. If l() is set, CVM required is set
 * on the copy. After all entries, proceed() is called.
 */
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
 * <p>This flow handler adjusts the copied {@link TerminalTransactionQualifiers} of each
 * combination according to the combination-specific flags.
 */
public final class QualifierAdjuster implements FlowHandler<PreprocessingData> {

    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {
        List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries =
                transactionContext.getInputData().a;
        for (Pair<CombinationConfiguration, PreprocessingIndicators> entry : entries) {
            PreprocessingIndicators params = entry.getSecond();
            TerminalTransactionQualifiers ttqMasterCard =
                    params.j();
            // Entries without a qualifiers copy are skipped entirely, so their m(), e(), c() and
            // l() flags have no effect here.
            if (ttqMasterCard != null) {
                PreprocessingIndicators combinationParams = entry.getSecond();
                // m() or e() leads to the same outcome as c() below.
                if (combinationParams.m() || combinationParams.e()) {
                    boolean readerOfflineOnly = ttqMasterCard.isReaderOfflineOnly();
                    if (readerOfflineOnly) {
                        entry.getSecond().b(true);
                    } else {
                        ttqMasterCard.setOnlineCryptogramRequired(true);
                    }

                }
                // This check is independent of the one above, so when both hold, the same setting
                // is applied twice.
                if (entry.getSecond().c()) {
                    boolean readerOfflineOnly2 =
                            ttqMasterCard.isReaderOfflineOnly();
                    if (readerOfflineOnly2) {
                        entry.getSecond().b(true);
                    } else {
                        ttqMasterCard.setOnlineCryptogramRequired(true);
                    }
                }

                PreprocessingIndicators cvmParams = entry.getSecond();
                // The CVM flag is applied regardless of the offline decision above, so CVM
                // required can be set alongside b(true).
                if (cvmParams.l()) {
                    ttqMasterCard.setCvmRequired(true);
                }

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
