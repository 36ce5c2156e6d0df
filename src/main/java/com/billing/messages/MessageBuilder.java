package com.billing.messages;

import com.billing.payments.SessionData;
import com.billing.routing.SessionKey;
import com.s.messages.Body;

/**
 * Builds a session message from the fields set on it.
 */
public final class MessageBuilder {
    public SessionKey key;
    public int sessionId;
    public SessionData state;
    public Body payload;

    public Message build() {
        return new Message(key, sessionId, state, payload);
    }
}
