package com.billing.sessions;

import com.billing.plans.TagMap;

/** The result of a transaction: the data objects its completion message carries. */
public final class TransactionResult {
    private final TagMap data;

    public TransactionResult(TagMap data) {
        this.data = data;
    }

    public TagMap getData() {
        return data;
    }
}
