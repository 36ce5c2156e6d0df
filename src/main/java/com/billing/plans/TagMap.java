package com.billing.plans;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Data objects keyed by tag number, in the order they were added; adding a tag number again
 * replaces the earlier object.
 */
public class TagMap {
    private final Map<Integer, Tag> tags = new LinkedHashMap<>();

    public TagMap() {
    }

    public final void add(@NotNull Tag tag) {
        tags.put(tag.getNumber(), tag);
    }

    public final void put(@NotNull Tag tag) {
        add(tag);
    }

    public final void putAll(@NotNull Collection<? extends Tag> list) {
        for (Tag tag : list) {
            add(tag);
        }
    }

    public final void putAll(@NotNull TagMap other) {
        putAll(other.tags.values());
    }

    @Nullable
    public final Tag get(int number) {
        return tags.get(number);
    }

    @Nullable
    public final Tag find(@Nullable Integer number) {
        return number == null ? null : tags.get(number);
    }

    public final void removeTag(int number) {
        tags.remove(number);
    }

    public final boolean containsTag(int number) {
        return tags.containsKey(number);
    }

    public final int size() {
        return tags.size();
    }

    public final boolean isEmpty() {
        return tags.isEmpty();
    }

    /** The objects in the order they were added. */
    @NotNull
    public final List<Tag> values() {
        return new ArrayList<>(tags.values());
    }

    @Override
    public String toString() {
        return tags.values().toString();
    }

    /** Adds an object of the given number and value, replacing any earlier one of that number. */
    public final void put(int number, @Nullable com.s.tlv.TlvData value) {
        add(TagFactory.create(number, value));
    }

    /** The tag numbers, in the order the objects were added. */
    @NotNull
    public final List<Integer> getTagIds() {
        return new ArrayList<>(tags.keySet());
    }
}
