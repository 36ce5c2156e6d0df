package com.billing.handlers;

/**
 * The states of a flow that its handlers move it to, by name: the one it goes to when the flow's
 * work is done and the one it waits in for an answer.
 */
public final class Transitions {
    private final String finished;
    private final String waiting;

    public Transitions(String finished, String waiting) {
        this.finished = finished;
        this.waiting = waiting;
    }

    public String finished() {
        return finished;
    }

    public String waiting() {
        return waiting;
    }
}
