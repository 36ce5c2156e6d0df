package com.billing.closing;

import com.billing.messages.Message;
import com.billing.messages.MessageBuilder;
import com.billing.payloads.OutcomePayload;
import com.billing.payments.SessionData;
import com.billing.routing.SessionKey;

/**
 * The session of a pending refund: it ends the application with the outcome given.
 */
public final class RefundSession {
    private final int sessionId;
    private final SessionData state;

    public RefundSession(int sessionId, SessionData state) {
        this.sessionId = sessionId;
        this.state = state;
    }

    public Message endApplication(SessionKey replyKey, OutcomePayload outcome) {
        MessageBuilder builder = new MessageBuilder();
        builder.key = replyKey;
        builder.sessionId = sessionId;
        builder.state = state.copy();
        builder.payload = outcome;
        return builder.build();
    }
}
