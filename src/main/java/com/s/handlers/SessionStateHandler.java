package com.s.handlers;

import com.s.dispatch.MessageHandler;
import com.s.messages.Message;
import com.s.states.StateSink;

/** Sets up a reader flow's session: the session that the message arrived for is kept in the session state. */
public final class SessionStateHandler implements MessageHandler {
    private final SessionState sessionState;

    public SessionStateHandler(Bus bus, SessionState sessionState) {
        this.sessionState = sessionState;
    }

    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
        sessionState.session = session;
    }
}
