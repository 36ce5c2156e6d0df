package com.s.session2;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.api.TransactionParams;

/** The tags of one transaction, as {@link TransactionRequest} collects and builds them. */
public final class TransactionParamsData extends TagMap implements TransactionParams {
    public final void putTag(int tagId, byte[] data) {
        put(TagFactory.create(tagId, data));
    }
}
