package com.billing.builders;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

/**
 * A store of the data objects that requests are built from, by tag number.
 */
public final class RequestBuilder {
    private final TagMap tags = new TagMap();

    public Tag get(int number) {
        return tags.get(number);
    }

    /** Stores an object, in place of one with the same number. */
    public void put(Tag tag) {
        tags.put(tag);
    }

    /** Stores an object's new value (the object is added where it was not stored yet). */
    public void update(Tag tag) {
        tags.put(tag);
    }
}
