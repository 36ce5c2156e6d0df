package com.s.handlers;

import com.s.dispatch.MessageHandler;
import com.s.messages.Message;
import com.s.states.StateSink;
import com.zalratec.payloads.TagMapPayload;

/** Keeps the data objects that a message hands on to the flow in its shared state. */
public final class SharedStateHandler implements MessageHandler {
    private final SharedState sharedState;

    public SharedStateHandler(Bus bus, SharedState sharedState) {
        this.sharedState = sharedState;
    }

    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
        if (message.body() instanceof TagMapPayload) {
            sharedState.putAll(((TagMapPayload) message.body()).map.values());
        }
    }
}
