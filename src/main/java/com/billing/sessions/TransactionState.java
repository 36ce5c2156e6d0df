package com.billing.sessions;

import com.billing.handlers.HandlerState;
import com.billing.handlers.Transitions;
import com.billing.plans.TagMap;

/**
 * The state of a payment flow: the data objects of its last message, its result, whether a refund
 * is pending, and the session it works for.
 */
public final class TransactionState extends HandlerState {
    public TagMap tags;
    public TransactionResult result;
    public boolean refundPending;
    public final SessionInfo session;

    public TransactionState(Transitions states, SessionInfo session) {
        super(states);
        this.session = session;
    }
}
