package com.s.body;

import com.billing.plans.TagMap;

/** The body of a request that carries data objects and a flag that the request kind gives a meaning. */
public final class building implements com.s.request.Build {
    public final TagMap tags;
    public final Boolean flag;

    public building(TagMap tags, Boolean flag) {
        this.tags = tags;
        this.flag = flag;
    }
}
