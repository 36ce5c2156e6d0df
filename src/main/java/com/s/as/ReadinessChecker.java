/*
 * Decides whether the flow ends at this handler. It calls finish() when there are no entries or
 * when every entry's indicators report i() as true. Otherwise it calls proceed() at the first
 * entry whose i() is false. Each invocation calls exactly one of finish() or proceed().
 */
package com.s.as;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;
import com.sdk.chain.HandlerChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * <p>This flow handler finishes the flow when every combination is ready and
 * otherwise passes processing on to the next handler.
 */
public final class ReadinessChecker implements FlowHandler<PreprocessingData> {


    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {

        List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries =
                transactionContext.getInputData().a;

        // An empty list finishes immediately, the same result the loop would reach by falling
        // through to finish().
        if (entries.isEmpty()) {
            transactionContext.finish();
            return;
        }
        for (Pair<CombinationConfiguration, PreprocessingIndicators> entry : entries) {
            boolean readyForTransaction =
                    entry.getSecond().i();
            // The scan stops at the first entry that is not ready, and the remaining entries are
            // not checked.
            if (!readyForTransaction) {

                transactionContext.getInputData();
                transactionContext.proceed();
                return;
            }
        }

        // Reached only when every entry reported i() as true. For example, three entries that are
        // all true lead to finish() and not proceed().
        transactionContext.finish();
    }

    @Override
    public final void handle(HandlerChain chain, TransactionContext input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
