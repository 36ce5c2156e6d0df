package com.s.handlers;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

import java.util.Collection;

/** The card's data objects that the states of a reader flow share; a later one replaces one of its tag. */
public final class SharedState {
    private final TagMap tags = new TagMap();

    public SharedState(Bus bus) {
    }

    public void putAll(Collection<? extends Tag> received) {
        tags.putAll(received);
    }

    public Tag find(Integer number) {
        return tags.find(number);
    }
}
