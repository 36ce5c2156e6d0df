package com.s.writers;

import com.billing.plans.Tag;
import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;
import com.s.codec.ByteValue;
import com.s.steps.DataStep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Writes one tag into the data: a given tag (nothing when it is null) or a tag number with its value. */
public final class TagWriter implements DataStep {
    @Nullable
    private final Tag tag;

    public TagWriter(@Nullable Tag tag) {
        this.tag = tag;
    }

    public TagWriter(int tagId, @NotNull ByteValue value) {
        this(TagFactory.create(tagId, value.toBytes()));
    }

    @Override
    public void apply(@NotNull TagMap data) {
        if (tag != null) {
            data.put(tag);
        }
    }
}
