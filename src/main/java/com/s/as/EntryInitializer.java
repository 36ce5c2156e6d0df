/*
 * Builds the working list that the other handlers in this package iterate. After calling a() on
 * the input data, it appends to list a one pair per configuration in field c, in the order of c,
 * each pair holding a new PreprocessingIndicators, and then proceeds. If c is empty, the list gets
 * no entries from this handler.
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
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

/**
 * <p>This flow handler pairs every candidate {@link CombinationConfiguration} with a fresh
 * {@link PreprocessingIndicators} instance for the following {@link FlowHandler}(s) to work on.
 */
public final class EntryInitializer implements FlowHandler<PreprocessingData> {


    @Override
    public final void process(@NotNull TransactionContext<PreprocessingData> transactionContext) {
        PreprocessingData transactionData = transactionContext.getInputData();
        transactionData.a();
        for (CombinationConfiguration combinationConfiguration : transactionData.c) {
            // The same list field a is read on each pass, so every pair lands in one shared list.
            List<Pair<CombinationConfiguration, PreprocessingIndicators>> entries = transactionData.a;
            Pair<CombinationConfiguration, PreprocessingIndicators> pairToAdd = TuplesKt.to(
                    combinationConfiguration, new PreprocessingIndicators());
            // A configuration that appears twice in c produces two entries with separate
            // indicators.
            entries.add(pairToAdd);
        }
        transactionContext.proceed();
    }

    @Override
    public final void handle(HandlerChain chain, TransactionContext input) {
        FlowHandler.DefaultImpls.handle(this, chain, (TransactionContext) input);
    }
}
