package com.billing.payments;

import com.billing.plans.TagMap;

/**
 * The data objects of a transaction session; a message takes a copy, so later changes to the
 * session do not reach a message already sent.
 */
public final class SessionData extends TagMap {
    public SessionData copy() {
        SessionData copy = new SessionData();
        copy.putAll(this);
        return copy;
    }
}
