package com.s.results;

import com.billing.plans.Tag;
import com.billing.plans.TagMap;

/**
 * Gathers the data objects of a transaction's outcome as the kernel's handlers set them; the
 * outcome so far is what a resend sends again.
 */
public final class OutcomeBuilder {
    private final TagMap outcome = new TagMap();

    /** Sets one data object of the outcome, replacing one with the same tag. */
    public final void put(Tag tag) {
        outcome.put(tag);
    }

    /** The outcome's data objects as they stand. */
    public final TagMap currentOutcome() {
        TagMap copy = new TagMap();
        copy.putAll(outcome);
        return copy;
    }
}
