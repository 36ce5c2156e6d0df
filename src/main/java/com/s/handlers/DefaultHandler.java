package com.s.handlers;

import com.s.dispatch.MessageHandler;
import com.s.messages.Message;
import com.s.states.StateSink;

/** Takes a message that its state does not expect: it is dropped, and the state stays. */
public final class DefaultHandler implements MessageHandler {
    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
    }
}
