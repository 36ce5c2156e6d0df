package com.zalratec.outcome;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.zalratec.tlv.Component;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The reader kernel's states' view of a tag map: they read and write its objects as components. */
public final class TagStore {
    private final TagMap map;

    public TagStore(@NotNull TagMap map) {
        this.map = map;
    }

    /** The object with this tag number, or null when the map has none. */
    @Nullable
    public Component get(int tag) {
        Tag found = map.get(tag);
        return found == null ? null : Component.of(tag, found.value().toByteArray());
    }

    public void putAll(@NotNull List<Component> components) {
        for (Component component : components) {
            set(component.tag(), component.value().toBytes());
        }
    }

    public void set(int tag, byte[] value) {
        map.put(TagFactory.create(tag, value));
    }

    /** The data object with this tag number, or null when the map has none. */
    @Nullable
    public Tag find(@Nullable Integer tag) {
        return map.find(tag);
    }

    /** Adds the data object, in place of one with the same tag number. */
    public void save(@NotNull Tag tag) {
        map.put(tag);
    }

    /** The map under this view. */
    @NotNull
    public TagMap map() {
        return map;
    }
}
