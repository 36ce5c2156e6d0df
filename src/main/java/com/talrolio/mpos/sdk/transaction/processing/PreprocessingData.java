package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The data of pre-processing: the transaction ({@link #b}), the combinations configured for its
 * type ({@link #c}) and each combination paired with its indicators ({@link #a}).
 */
public final class PreprocessingData {
    public final List<Pair<CombinationConfiguration, PreprocessingIndicators>> a = new ArrayList<>();
    public final TransactionData b;
    public final List<CombinationConfiguration> c;

    public PreprocessingData(TransactionData transactionData, List<CombinationConfiguration> combinations) {
        this.b = transactionData;
        this.c = combinations;
    }

    public List<Pair<CombinationConfiguration, PreprocessingIndicators>> getCombinationConfigurations() {
        return a;
    }

    public TransactionData getTransactionData() {
        return b;
    }

    /** Drops the pairs of an earlier run. */
    public void a() {
        a.clear();
    }
}
