package com.s.outcome;

import com.billing.plans.TagMap;

/**
 * The outcome that a transaction prepares while its messages are handled: the flags set for it
 * and the data objects gathered for it. A new message starts from none of either.
 */
public final class OutcomeState {
    public int flags;
    public TagMap data = new TagMap();

    public void resetFlags() {
        flags = 0;
    }

    public void resetData() {
        data = new TagMap();
    }
}
