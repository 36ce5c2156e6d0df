package com.s.registers;

import com.billing.plans.Tag;

/** One of a reader session's stores of data objects, each kept under its tag number (a com.s.store.RequestBuilder). */
public final class RequestBuilder extends com.s.store.RequestBuilder {
    /** The data object with this tag number, or null when the store has none. */
    public Tag read(Integer number) {
        return find(number);
    }

    /** Keeps the data object in place of any with the same tag number. */
    public void write(Tag tag) {
        put(tag);
    }
}
