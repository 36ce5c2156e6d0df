package com.s.dispatch;

/**
 * Takes a message that arrives for a session, and moves the session's state on through the sink.
 */
public interface MessageHandler {
    void handleMessage(com.s.messages.Message message, com.s.handlers.Session session,
                       com.s.states.StateSink sink);
}
