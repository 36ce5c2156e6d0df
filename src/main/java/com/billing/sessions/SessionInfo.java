package com.billing.sessions;

import com.billing.routing.SessionKey;

/**
 * The session a flow works for: its id, its key and the key of its refund session.
 */
public final class SessionInfo {
    private final int id;
    private final SessionKey key;
    private final SessionKey refundKey;

    public SessionInfo(int id, SessionKey key, SessionKey refundKey) {
        this.id = id;
        this.key = key;
        this.refundKey = refundKey;
    }

    public int getId() {
        return id;
    }

    public SessionKey getKey() {
        return key;
    }

    public SessionKey getRefundKey() {
        return refundKey;
    }
}
