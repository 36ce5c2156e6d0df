package com.billing.closing;

import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.payloads.TagPayload;
import com.billing.payments.SessionData;
import com.billing.plans.TagMap;
import com.billing.routing.SessionKey;

/**
 * The session that completes a transaction: its completion message carries the transaction's
 * result data to the key given.
 */
public final class ConnectSession {
    private final int sessionId;
    private final SessionData state;

    public ConnectSession(int sessionId, SessionData state) {
        this.sessionId = sessionId;
        this.state = state;
    }

    public Message complete(SessionKey replyKey, TagMap data) {
        MessageBuilder builder = new MessageBuilder();
        builder.key = replyKey;
        builder.sessionId = sessionId;
        builder.state = state.copy();
        builder.payload = new TagPayload(data);
        return builder.build();
    }
}
