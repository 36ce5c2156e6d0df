package com.billing.handlers;

/**
 * The state that a flow's handlers share between two messages, with the states the flow moves to.
 */
public abstract class HandlerState {
    /** The states this flow moves to when a handler is done or waits for an answer. */
    public final Transitions states;

    protected HandlerState(Transitions states) {
        this.states = states;
    }
}
