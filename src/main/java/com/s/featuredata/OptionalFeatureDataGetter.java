/*
 * Supplies OptionalFeatureData for a transaction from its selected candidate, and falls back to
 * all-false flags when no candidate has been selected.
 */
package com.s.featuredata;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import emv.candidates.Candidate;

public final class OptionalFeatureDataGetter implements ValueGetter<OptionalFeatureData> {
    @Override public OptionalFeatureData get(TransactionContext context) {
        Candidate c = context.transactionData().selection.candidate;
        return c == null ? new OptionalFeatureData() : new OptionalFeatureData(c);
    }
}
