package com.s.handlers;

import com.s.dispatch.MessageHandler;
import com.s.messages.Message;
import com.s.states.StateSink;

/** Passes the message that starts a flow on over the bus, to the part that it is for. */
public final class BusHandler implements MessageHandler {
    private final Bus bus;

    public BusHandler(Bus bus) {
        this.bus = bus;
    }

    @Override
    public void handleMessage(Message message, Session session, StateSink sink) {
        bus.post(message);
    }
}
