package com.s.registers;

import com.billing.plans.Tag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One of a reader session's stores of data objects, each kept under its tag number. */
public final class RequestBuilder {
    private final Map<Integer, Tag> tags = new ConcurrentHashMap<>();

    /** The data object with this tag number, or null when the store has none. */
    public Tag read(Integer number) {
        return tags.get(number);
    }

    /** Keeps the data object in place of any with the same tag number. */
    public void write(Tag tag) {
        tags.put(tag.getNumber(), tag);
    }
}
