package com.billing.payments;

/**
 * A transaction session registered in the session registry: its id and its data.
 */
public final class TransactionSession {
    public final int sessionId;
    public final SessionData state;

    public TransactionSession(int sessionId, SessionData state) {
        this.sessionId = sessionId;
        this.state = state;
    }
}
