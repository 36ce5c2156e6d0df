package com.s.steps;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

/** Removes from the data the tags that hold no value, so that only set tags go on. */
public final class CleanupStep implements DataStep {
    @Override
    public void apply(@NotNull TagMap data) {
        for (Tag tag : data.values()) {
            if (tag.getPayload() == null || tag.getPayload().isEmpty()) {
                data.removeTag(tag.getNumber());
            }
        }
    }
}
