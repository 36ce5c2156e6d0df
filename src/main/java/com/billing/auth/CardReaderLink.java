package com.billing.auth;

import com.billing.routing.SessionKey;

/** The card reader that a flow's commands go to, by the key of its connection. */
public final class CardReaderLink {
    private final SessionKey connection;

    public CardReaderLink(SessionKey connection) {
        this.connection = connection;
    }

    public SessionKey getConnection() {
        return connection;
    }
}
