/*
 * Produces the PreprocessingData for a transaction. It pairs the context's transaction data with
 * the combination configurations of every transaction type configuration whose type equals the
 * current transaction's type. Matching configurations are kept in configuration order and their
 * combination lists are joined end to end.
 */
package com.lorlatec.combinations;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CombinationDataGetter implements ValueGetter {

    @Override
    public final Object get(TransactionContext context) {
        return new PreprocessingData(context.getTransactionData(), collectCombinations(context));
    }

    // Combinations of every configuration whose transaction type matches the current transaction
    private static List<CombinationConfiguration> collectCombinations(TransactionContext context) {
        Object obj;
        Iterable transactionTypeConfigurations = context.getConfig().getTransactionTypeConfigurations();
        List<TransactionTypeConfiguration> arrayList = new ArrayList<>();
        for (Object obj2 : transactionTypeConfigurations) {
            obj = obj2;
            // With no matching configuration the result is an empty list, not null.
            if (((TransactionTypeConfiguration) obj).getTransactionType() == context.getTransactionData().getType()) {
                arrayList.add((TransactionTypeConfiguration) obj);
            }
        }
        List arrayList2 = new ArrayList();
        for (TransactionTypeConfiguration configuration : arrayList) {
            // Combinations are appended in configuration order, and a combination listed under two
            // matching configurations appears twice.
            CollectionsKt.addAll(arrayList2, configuration.getCombinationConfigurations());
        }
        return arrayList2;
    }
}
