package com.s.results;

import com.billing.plans.TagMap;

/** A store of data objects that the outcome handlers keep, one per tag number. */
public final class TagStore extends TagMap {
    /** Adds the objects of the map; none for a null map. */
    public void add(TagMap tags) {
        if (tags != null) {
            putAll(tags);
        }
    }
}
