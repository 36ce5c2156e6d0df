package com.s.builders;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

/** The data objects of the request that the selection handler builds for the selected candidate. */
public final class RequestBuilder extends TagMap {
    /** Adds the given objects, replacing those of the same numbers. */
    public void setTags(@NotNull TagMap tags) {
        putAll(tags);
    }

    /** Adds an object of the given number with no value (present, empty). */
    public void setTag(int number) {
        add(TagFactory.empty(number));
    }
}
