package com.s.fq;

import com.s.dispatch.Dispatcher;
import com.s.states.StateSink;

/** The dispatcher of a reader flow's events; it is made with the events and the account's state sink. */
public final class FlowDispatcher implements Dispatcher {
    public FlowDispatcher(FlowEvents events, StateSink callback) {
    }
}
