package com.s.handlers;

import com.billing.apdu.Exchange;
import com.s.apdu.ResponseApdu;
import com.s.dispatch.MessageHandler;
import com.s.flow.FlowHandler;
import com.s.messages.Message;
import com.s.states.StateSink;

/**
 * Lets a handler of a flow's state take only a message that names its source and destination
 * ({@link com.s.messages.Logic#check}). A handler of the card's answers ({@link FlowHandler}) gets the
 * message with the session ({@link FlowHandler#startSession}), then the answer that the message carries.
 */
public final class WrappingHandler implements MessageHandler {
    private final MessageHandler handler;
    private final FlowHandler answerHandler;

    public WrappingHandler(Bus bus, MessageHandler handler) {
        this.handler = handler;
        this.answerHandler = null;
    }

    public WrappingHandler(Bus bus, FlowHandler answerHandler) {
        this.handler = null;
        this.answerHandler = answerHandler;
    }

    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
        message.check();
        if (handler != null) {
            handler.handleMessage(message, session, sink);
        } else if (message.body() instanceof Exchange) {
            answerHandler.startSession(message, session);
            answerHandler.onResponse(new ResponseApdu(((Exchange) message.body()).response), sink);
        } else {
            throw new IllegalArgumentException("The message carries no answer of the card.");
        }
    }
}
