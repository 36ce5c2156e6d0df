package com.s.statemachine;

import com.s.dispatch.MessageHandler;
import com.s.ids.Identifier;

import java.util.LinkedHashMap;
import java.util.Map;

/** A state of a flow: the handler that takes each event that may arrive in it, one an event. */
public final class State {
    private final Identifier identifier;
    private final Map<Identifier, MessageHandler> handlers = new LinkedHashMap<>();

    public State(Identifier identifier) {
        this.identifier = identifier;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    /** Sets the handler of the event; an event has one handler, so a second one is refused. */
    public void addHandler(Identifier event, MessageHandler handler) {
        if (handlers.putIfAbsent(event, handler) != null) {
            throw new IllegalStateException("The state " + identifier + " already handles " + event);
        }
    }
}
