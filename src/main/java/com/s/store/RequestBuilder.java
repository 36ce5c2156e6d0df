package com.s.store;

import com.billing.plans.Tag;

import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One store of the kernel's data objects (the card's, the terminal's or the outcome's), each kept
 * under its tag number.
 */
public final class RequestBuilder {
    private final Map<Integer, Tag> tags = new ConcurrentHashMap<>();

    /** The data object with this tag number, or null when the store has none. */
    @Nullable
    public Tag get(int number) {
        return tags.get(number);
    }

    /** The same as {@link #get(int)}; null finds nothing. */
    @Nullable
    public Tag getTag(@Nullable Integer number) {
        return number == null ? null : tags.get(number);
    }

    /** Keeps the data object in place of any with the same tag number. */
    public void put(Tag tag) {
        tags.put(tag.getNumber(), tag);
    }

    /** Keeps the data object's new value (the same as {@link #put}). */
    public void update(Tag tag) {
        put(tag);
    }
}
