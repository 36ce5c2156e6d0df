package com.billing.messages;

import com.billing.payments.SessionData;
import com.billing.routing.SessionKey;
import com.s.address.Address;
import com.s.messages.Body;

/**
 * A message of a billing session on the bus: it goes to the part registered under its session key
 * and carries the session's id, a copy of the session's data and its payload.
 */
public class Message extends com.s.messages.Message {
    public final SessionKey key;
    public final int sessionId;
    public final SessionData state;

    public Message(SessionKey key, int sessionId, SessionData state, Body payload) {
        super(addressOf(key), addressOf(key), addressOf(key), payload);
        this.key = key;
        this.sessionId = sessionId;
        this.state = state;
    }

    private static Address addressOf(SessionKey key) {
        return key == null ? null : new Address(0, key.getName());
    }

    public final Body getPayload() {
        return body();
    }
}
