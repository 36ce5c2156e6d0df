package com.zalratec.statemachine;

import com.zalratec.ids.Identifier;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * One state of a state machine: its identifier, the command it runs when the machine moves to it,
 * and its handlers, one per event; a message whose event has no handler here is an error, which
 * the machine's fallback state handles.
 */
public final class ErrorHandler {
    private final Identifier id;
    private final Map<Identifier, State> handlers = new HashMap<>();
    @Nullable
    public State command;

    public ErrorHandler(Identifier id) {
        this.id = id;
    }

    public Identifier id() {
        return id;
    }

    public void addHandler(Identifier event, State handler) {
        handlers.put(event, handler);
    }

    @Nullable
    public State handler(@Nullable Identifier event) {
        return event == null ? null : handlers.get(event);
    }
}
