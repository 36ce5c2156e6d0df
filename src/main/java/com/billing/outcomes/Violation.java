package com.billing.outcomes;

/** A rule broken by the card's answer: a data object it gives more than once. */
public final class Violation {
    public final int repeatedTag;

    public Violation(int repeatedTag) {
        this.repeatedTag = repeatedTag;
    }

}
