package com.s.steps;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

/** The last step of a configuration: every tag written must hold a value, else the configuration is not complete. */
public final class CompletionStep implements DataStep {
    @Override
    public void apply(@NotNull TagMap data) {
        for (Tag tag : data.values()) {
            if (tag.getPayload() == null || tag.getPayload().isEmpty()) {
                throw new IllegalStateException("Configuration incomplete: tag " + Integer.toHexString(tag.getNumber()) + " has no value");
            }
        }
    }
}
