package com.s.writers;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;
import com.s.steps.DataStep;

import org.jetbrains.annotations.NotNull;

/** Checks that the data holds a value for one tag; without one it fails with the rule's message. */
public final class ValidationRule implements DataStep {
    private final int tagId;
    private final String message;

    public ValidationRule(int tagId, @NotNull String message) {
        this.tagId = tagId;
        this.message = message;
    }

    @Override
    public void apply(@NotNull TagMap data) {
        Tag tag = data.get(tagId);
        if (tag == null || tag.getPayload() == null || tag.getPayload().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
