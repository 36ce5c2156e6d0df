package com.zalratec.statemachine;

import com.zalratec.handlers.Callback;
import com.zalratec.ids.Identifier;
import com.zalratec.ids.Scope;
import com.zalratec.kernel.SdkProvider;
import com.zalratec.messages.Event;
import com.zalratec.messages.Message;
import com.zalratec.waiting.WaitingState;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Runs one state at a time: a message goes to the current state's handler for its event, and the
 * messages that a state queues on the context (the card's answers) are handled after it returns.
 * A move that is not allowed, or a message with no handler, runs the fallback state.
 */
public final class DefaultStateMachine implements StateMachine {
    private final SdkProvider context;
    private final Identifier name;
    private final Map<Identifier, ErrorHandler> states = new HashMap<>();
    private final Set<Map.Entry<Identifier, Identifier>> moves = new HashSet<>();
    @Nullable
    private ErrorHandler current;
    @Nullable
    private State fallback;
    @Nullable
    private Callback callback;
    @Nullable
    private WaitingState waiting;
    @Nullable
    private Message session;
    private boolean running;
    private boolean finished;

    public DefaultStateMachine(SdkProvider context, Identifier name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public synchronized void setInitialState(ErrorHandler state) {
        addState(state);
        current = state;
    }

    @Override
    public synchronized void addState(ErrorHandler state) {
        states.put(state.id(), state);
    }

    @Override
    public synchronized void addTransition(Identifier from, Identifier to) {
        moves.add(new SimpleEntry<>(from, to));
    }

    @Override
    public synchronized void addBackTransition(Identifier from, Identifier to) {
        moves.add(new SimpleEntry<>(from, to));
        moves.add(new SimpleEntry<>(to, from));
    }

    @Override
    public synchronized void setFallbackState(State state) {
        fallback = state;
    }

    @Override
    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void moveTo(Identifier id) {
        if (finished) {
            return;
        }
        ErrorHandler target = states.get(id);
        boolean allowed = target != null && current != null
                && (current.id().equals(id) || moves.contains(new SimpleEntry<>(current.id(), id)));
        if (!allowed) {
            fail(session);
            return;
        }
        current = target;
        if (target.command != null) {
            target.command.start(session, context, this);
        }
    }

    @Override
    public synchronized void handle(Message message) {
        context.deliver(message);
        drain();
    }

    @Override
    public synchronized void await(WaitingState state) {
        waiting = state;
    }

    @Override
    public synchronized void deliver(Event event) {
        WaitingState state = waiting;
        if (state == null || finished) {
            return;
        }
        waiting = null;
        state.onReady(event);
        drain();
    }

    @Override
    public synchronized void timeOut(WaitingState state) {
        if (waiting != state || finished) {
            return;
        }
        waiting = null;
        state.onTimeout(this);
        drain();
    }

    @Override
    public synchronized void dispatch(Event event) {
        if (callback != null) {
            callback.onEvent(event);
        }
    }

    @Override
    public synchronized void finish(@Nullable Message message, boolean completed) {
        if (finished) {
            return;
        }
        finished = true;
        waiting = null;
        if (callback != null) {
            callback.onOutcome(message, completed);
        }
    }

    @Override
    public synchronized boolean isFinished() {
        return finished;
    }

    // Handles the queued messages, each after the state before it has returned.
    private void drain() {
        if (running) {
            return;
        }
        running = true;
        try {
            Message message;
            while (!finished && (message = context.next()) != null) {
                if (session == null) {
                    session = message;
                }
                State handler = current == null ? null : current.handler(message.event());
                if (handler == null) {
                    fail(message);
                } else {
                    handler.start(message, context, this);
                }
            }
        } finally {
            running = false;
        }
    }

    private void fail(@Nullable Message message) {
        if (fallback == null) {
            finish(null, false);
        } else {
            fallback.start(message, context, this);
        }
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
