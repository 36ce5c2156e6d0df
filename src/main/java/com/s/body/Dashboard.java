package com.s.body;

import com.billing.plans.TagMap;

/** The body of a request that carries data objects. */
public final class Dashboard implements com.s.request.Build {
    public final TagMap tags;

    public Dashboard(TagMap tags) {
        this.tags = tags;
    }
}
