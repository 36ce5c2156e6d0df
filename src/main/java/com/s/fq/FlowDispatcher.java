package com.s.fq;

import com.s.dispatch.Dispatcher;
import com.s.states.StateSink;

/** The dispatcher of a reader flow's events: it holds the events and the account's state sink. */
public final class FlowDispatcher implements Dispatcher {
    private final FlowEvents events;
    private final StateSink callback;

    public FlowDispatcher(FlowEvents events, StateSink callback) {
        this.events = events;
        this.callback = callback;
    }
}
